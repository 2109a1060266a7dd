package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class InstallSourceStrings {
    private InstallSourceStrings() {
    }

    public static final HiddenValue<String> key = new HiddenValue<>("$InstallSourceStrings.key$");
    public static final HiddenValue<String> notFoundMessage = new HiddenValue<>("$InstallSourceStrings.notFoundMessage$");
}
