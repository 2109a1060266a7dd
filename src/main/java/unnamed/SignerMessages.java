package unnamed;

/**
 * The hidden messages of JwsSigner's checks. Their encoded text is lost, so each entry holds
 * only a marker in the code's "$ID$" style, which get() hands back unchanged.
 */
public enum SignerMessages {
    KEY_TYPE_MISMATCH("$SG_KEY_TYPE_MISMATCH$", 0),
    MALFORMED_TOKEN("$SG_MALFORMED_TOKEN$", 0),
    MISSING_HEADER("$SG_MISSING_HEADER$", 0),
    MISSING_PAYLOAD("$SG_MISSING_PAYLOAD$", 0);

    public final Object encoded;
    public final int key;

    SignerMessages(Object encoded, int key) {
        this.encoded = encoded;
        this.key = key;
    }

    public Object get() {
        return PayloadDecoder.decodeObject(encoded, key);
    }
}
