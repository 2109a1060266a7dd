package unnamed;

/**
 * The hidden messages of the key checks of JweMessage. Their encoded text is lost, so each
 * entry holds only a marker in the code's "$ID$" style; message() hands it back, decoding nothing.
 */
public enum KeyErrors {
    ciphertextRequired("$KE_ciphertextRequired$", 0),
    ecKeyRequired("$KE_ecKeyRequired$", 0),
    ecPublicKeyRequired("$KE_ecPublicKeyRequired$", 0),
    encryptedKeyRequired("$KE_encryptedKeyRequired$", 0),
    ephemeralKeyRequired("$KE_ephemeralKeyRequired$", 0),
    keyAlgorithmRequired("$KE_keyAlgorithmRequired$", 0),
    keyLengthMismatch("$KE_keyLengthMismatch$", 0),
    privateKeyRequired("$KE_privateKeyRequired$", 0),
    publicKeyRequired("$KE_publicKeyRequired$", 0),
    secretKeyRequired("$KE_secretKeyRequired$", 0),
    tagLengthMismatch("$KE_tagLengthMismatch$", 0);

    public final String data;
    public final int key;

    KeyErrors(String data, int key) {
        this.data = data;
        this.key = key;
    }

    public Object message() {
        return PayloadDecoder.decodeObject(data, key);
    }
}
