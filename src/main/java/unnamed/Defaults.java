package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class Defaults {
    private Defaults() {
    }

    public static final HiddenValue<String> advertisingIdKey = new HiddenValue<>("$Defaults.advertisingIdKey$");
}
