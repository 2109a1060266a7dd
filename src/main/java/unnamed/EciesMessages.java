package unnamed;

/**
 * The hidden messages of EciesCipher's argument checks. Their encoded text is lost, so each entry
 * holds only a marker in the code's "$ID$" style, which PayloadDecoder hands back unchanged.
 */
public enum EciesMessages {
    encrypt("$ECES_encrypt$", 0),
    decrypt("$ECES_decrypt$", 0);

    public final String payload;
    public final int key;

    EciesMessages(String payload, int key) {
        this.payload = payload;
        this.key = key;
    }
}
