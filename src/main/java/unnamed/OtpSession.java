package unnamed;

/**
 * An opened token: settings, key state and slots. SessionManager opens it as a PointerTracker,
 * whose keyBuffer, dataBuffer and pointers are these settings, keys and slots.
 */
public abstract class OtpSession {
    public OtpHeader settings;
    public SessionKeys keys;
    public int slotCount;

    /** Slot by id; 100 is the main slot. */
    public OtpSlot getSlot(int id) {
        return ((PointerTracker) this).findPointerById(id);
    }

    /** Wipes the plain working keys. */
    public void release() {
        ((PointerTracker) this).releaseAll();
    }

    /** Wipes the password check value and the wrapped keys too, so no password opens the token again. */
    public void lock() {
        CryptoUtil.wipe(keys.checkValue);
        CryptoUtil.wipe(keys.encryptedKey);
        CryptoUtil.wipe(keys.encryptedSecondKey);
        CryptoUtil.wipe(keys.macKey);
        CryptoUtil.wipe(keys.altMacKey);
        CryptoUtil.wipe(keys.thirdMacKey);
        release();
    }
}
