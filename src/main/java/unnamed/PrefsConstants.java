package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class PrefsConstants {
    private PrefsConstants() {
    }

    public static final HiddenValue<String> checkId = new HiddenValue<>("$PrefsConstants.checkId$");
    public static final HiddenValue<String> prefsName = new HiddenValue<>("$PrefsConstants.prefsName$");
}
