package unnamed;

/** DigipassTokenCrypto.authenticate's result (a TokenResult). */
public final class VerifyResult extends TokenResult {
    public VerifyResult(int code, byte[] storageKey, byte state, byte[] payload, int extra) {
        super(code, storageKey, state, payload, extra);
    }
}
