package unnamed;

/**
 * The soft token's key state (the dynamic vector): the password check value and attempt counter,
 * the wrapped keys kept between runs, and the plain working keys a request unwraps into.
 */
public class SessionKeys {
    /** Token profile: 1 and 3 can generate codes. */
    public byte profile;
    /** 0 not activated, 1 activated, 2 locked, 3 used up with the lock policy off. */
    public byte status;
    public byte format;
    public byte storedVersion;
    public byte remainingAttempts;
    public boolean passwordProtected;
    public boolean includeExtraData;
    public boolean extended;
    public byte counter;
    public long offset;
    public byte[] checkValue = new byte[4];
    public byte[] encryptedKey = new byte[16];
    public byte[] encryptedSecondKey = new byte[16];
    public byte[] macKey = new byte[16];
    public byte[] altMacKey = new byte[16];
    public byte[] thirdMacKey = new byte[16];
    // Plain working keys: filled while a request runs, never stored.
    public byte[] key = new byte[16];
    public byte[] secondKey = new byte[16];
    public byte[] altKey = new byte[16];
    public byte[] thirdKey = new byte[16];
}
