package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class SettingsKeys {
    private SettingsKeys() {
    }

    public static final HiddenValue<String> developmentSettingsId = new HiddenValue<>("$SettingsKeys.developmentSettingsId$");
}
