package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class HmsConfig {
    private HmsConfig() {
    }

    public static final HiddenValue<String> appId = new HiddenValue<>("$HmsConfig.appId$");
    public static final HiddenValue<String> key = new HiddenValue<>("$HmsConfig.key$");
    public static final HiddenValue<String> tokenScope = new HiddenValue<>("$HmsConfig.tokenScope$");
}
