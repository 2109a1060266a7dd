package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class StorageKeys {
    private StorageKeys() {
    }

    public static final HiddenValue<String> digestKey = new HiddenValue<>("$StorageKeys.digestKey$");
}
