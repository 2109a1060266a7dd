package unnamed;

/**
 * The soft token's cipher and hash results: a code (0 on success) and the bytes, read as data or
 * output by its callers. (The token code's CipherResult under a second name: unnamed.CipherResult
 * is the key store's cipher result.)
 */
public final class TokenCipherResult {
    public final int code;
    public final byte[] data;
    public final byte[] output;

    public TokenCipherResult(int code, byte[] data) {
        this.code = code;
        this.data = data;
        this.output = data;
    }
}
