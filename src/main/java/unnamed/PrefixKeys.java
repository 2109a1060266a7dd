package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class PrefixKeys {
    private PrefixKeys() {
    }

    public static final HiddenValue<String> prefix = new HiddenValue<>("$PrefixKeys.prefix$");
}
