package unnamed;

/** A generated code, or the error that stopped it, with the key state to keep afterwards. */
public final class OtpResult {
    public final int code;
    public final byte profile;
    public final int detail;
    public final String otp;
    private final byte[] dynamicVector;

    public OtpResult(int code, byte profile, byte[] dynamicVector, int detail, String otp) {
        this.code = code;
        this.profile = profile;
        this.dynamicVector = dynamicVector;
        this.detail = detail;
        this.otp = otp;
    }

    public OtpResult(int code) {
        this(code, (byte) 0, null, 0, null);
    }

    public OtpResult(Exception e) {
        this(OperationResult.INTERNAL_ERROR);
    }

    public byte[] getDynamicVector() {
        return dynamicVector;
    }
}
