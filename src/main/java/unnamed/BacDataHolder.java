package unnamed;

/**
 * The MRZ values of the last scanned document (birthday, expiry date, document number), kept for
 * starting the chip read without a fresh scan (EnVerifyApi.startNFC). Cleared when a flow exits.
 */
public final class BacDataHolder {
    private static BacDataHolder instance;

    public String birthday;
    public String expiryDate;
    public String documentNumber;

    public static BacDataHolder getInstance() {
        if (instance == null) {
            instance = new BacDataHolder();
        }
        return instance;
    }
}
