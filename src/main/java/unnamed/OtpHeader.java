package unnamed;

/**
 * The soft token's settings (the static vector's header): serial number, device key, password
 * rules and the key derivation's iteration count. The status readers' names (passwordMin,
 * passwordMax, passwordFatal) hold the same values as the password rules.
 */
public final class OtpHeader {
    public int version;
    public String serialNumber;
    public byte[] deviceKey;
    public String deviceId;
    public int iterations;
    public byte iterationExponent;
    public byte checkMode;
    public boolean passwordMandatory;
    public int minPasswordLength;
    public int maxPasswordLength;
    public byte maxAttempts;
    public byte lockPolicy;
    public boolean secured;
    public boolean numericMode;
    public int digitCount;
    public int shiftBits;
    public byte cryptoAppNumber;
    public byte reactivationFatal;
    public int passwordMin;
    public int passwordMax;
    public byte passwordFatal;
    /** The static vector this header was read from. */
    public byte[] headerBytes;
}
