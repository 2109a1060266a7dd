package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class FlagKeys {
    private FlagKeys() {
    }

    public static final HiddenValue<String> flagEntryId = new HiddenValue<>("$FlagKeys.flagEntryId$");
}
