package unnamed;

/**
 * The hidden messages of the parse checks of JweMessage (compactPattern is the separator pattern of the compact form). Their encoded text is lost, so each
 * entry holds only a marker in the code's "$ID$" style; message() hands it back, decoding nothing.
 */
public enum ParseErrors {
    algorithmMismatch("$PE_algorithmMismatch$", 0),
    compactFormat("$PE_compactFormat$", 0),
    compactPattern("$PE_compactPattern$", 0),
    missingHeader("$PE_missingHeader$", 0),
    payloadRequired("$PE_payloadRequired$", 0);

    public final String data;
    public final int key;

    ParseErrors(String data, int key) {
        this.data = data;
        this.key = key;
    }

    public Object message() {
        return PayloadDecoder.decodeObject(data, key);
    }
}
