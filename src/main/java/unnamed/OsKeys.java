package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class OsKeys {
    private OsKeys() {
    }

    public static final HiddenValue<String> osVersionKey = new HiddenValue<>("$OsKeys.osVersionKey$");
}
