package unnamed;

/**
 * The hidden charset names of Encoding. Their encoded text is lost, so each entry holds only a
 * marker in the code's "$ID$" style; Encoding.getCharset falls back to UTF-8 for it.
 */
public enum CharsetKeys {
    IBM_1026("$IBM_1026$", 0);

    public final String data;
    public final int key;

    CharsetKeys(String data, int key) {
        this.data = data;
        this.key = key;
    }
}
