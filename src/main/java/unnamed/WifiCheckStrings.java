package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class WifiCheckStrings {
    private WifiCheckStrings() {
    }

    public static final HiddenValue<String> ssidPattern = new HiddenValue<>("$WifiCheckStrings.ssidPattern$");
    public static final HiddenValue<String> ssidTitle = new HiddenValue<>("$WifiCheckStrings.ssidTitle$");
}
