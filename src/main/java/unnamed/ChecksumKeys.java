package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class ChecksumKeys {
    private ChecksumKeys() {
    }

    public static final HiddenValue<String> dexCrcKey = new HiddenValue<>("$ChecksumKeys.dexCrcKey$");
    public static final HiddenValue<String> dexCrcLabel = new HiddenValue<>("$ChecksumKeys.dexCrcLabel$");
    public static final HiddenValue<String> dexEntryName = new HiddenValue<>("$ChecksumKeys.dexEntryName$");
    public static final HiddenValue<String> resourcesCrcKey = new HiddenValue<>("$ChecksumKeys.resourcesCrcKey$");
    public static final HiddenValue<String> resourcesCrcLabel = new HiddenValue<>("$ChecksumKeys.resourcesCrcLabel$");
    public static final HiddenValue<String> resourcesEntryName = new HiddenValue<>("$ChecksumKeys.resourcesEntryName$");
    public static final HiddenValue<String> versionCodeKey = new HiddenValue<>("$ChecksumKeys.versionCodeKey$");
}
