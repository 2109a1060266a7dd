package unnamed;

/**
 * A password check's result: the code (0 on success), the key state to keep (data), the token
 * status, the derived key material on success, and the attempts left after a wrong password.
 */
public class TokenResult {
    public final int code;
    private final byte[] data;
    public final byte state;
    public final byte[] payload;
    public final int extra;

    public TokenResult(int code, byte[] data, byte state, byte[] payload, int extra) {
        this.code = code;
        this.data = data;
        this.state = state;
        this.payload = payload;
        this.extra = extra;
    }

    public TokenResult(int code) {
        this(code, null, (byte) 0, null, 0);
    }

    public TokenResult(Exception e) {
        this(OperationResult.INTERNAL_ERROR);
    }

    public byte[] getData() {
        return data;
    }
}
