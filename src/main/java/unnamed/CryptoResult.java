package unnamed;

/** The outcome of a cipher call: status 0 marks a usable payload. */
public final class CryptoResult {
    public final int status;
    public final byte[] payload;

    public CryptoResult(int status, byte[] payload) {
        this.status = status;
        this.payload = payload;
    }
}
