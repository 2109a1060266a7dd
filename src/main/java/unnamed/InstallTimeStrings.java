package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class InstallTimeStrings {
    private InstallTimeStrings() {
    }

    public static final HiddenValue<String> providerKey = new HiddenValue<>("$InstallTimeStrings.providerKey$");
    public static final HiddenValue<String> unavailableError = new HiddenValue<>("$InstallTimeStrings.unavailableError$");
}
