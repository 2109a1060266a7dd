package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class InfoKeys {
    private InfoKeys() {
    }

    public static final HiddenValue<String> SDK_VERSION = new HiddenValue<>("$InfoKeys.SDK_VERSION$");
}
