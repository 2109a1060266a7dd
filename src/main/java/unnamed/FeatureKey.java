package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class FeatureKey {
    private FeatureKey() {
    }

    public static final HiddenValue<String> cpuInfoPath = new HiddenValue<>("$FeatureKey.cpuInfoPath$");
    public static final HiddenValue<String> flaggedNamePart = new HiddenValue<>("$FeatureKey.flaggedNamePart$");
    public static final HiddenValue<String> otherFlaggedNamePart = new HiddenValue<>("$FeatureKey.otherFlaggedNamePart$");
    public static final HiddenValue<String> primaryNameKey = new HiddenValue<>("$FeatureKey.primaryNameKey$");
    public static final HiddenValue<String> secondaryNameKey = new HiddenValue<>("$FeatureKey.secondaryNameKey$");
    public static final HiddenValue<String> tertiaryNameKey = new HiddenValue<>("$FeatureKey.tertiaryNameKey$");
    public static final HiddenValue<String> vpnActiveKey = new HiddenValue<>("$FeatureKey.vpnActiveKey$");
}
