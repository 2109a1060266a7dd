package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class StatusKeys {
    private StatusKeys() {
    }

    public static final HiddenValue<String> ADB_ID = new HiddenValue<>("$StatusKeys.ADB_ID$");
}
