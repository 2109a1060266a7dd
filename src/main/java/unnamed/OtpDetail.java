package unnamed;

/**
 * The key state as the status readers name it: the token profile as mode, the attempt counters.
 * Its byte arrays are the session's plain working keys, which releaseAll wipes.
 */
public final class OtpDetail extends SessionKeys {
    public byte mode;
    public byte passwordFatalCounter;
    public byte reactivationFatalCounter;
    public byte[] seedBytes;
    public byte[] keyBytes;
    public byte[] counterBytes;
    public byte[] challengeBytes;
    public byte[] pinBytes;
    public byte[] saltBytes;
    public byte[] tokenBytes;
    public byte[] signatureBytes;
}
