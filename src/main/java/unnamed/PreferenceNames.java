package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (SettingsStore): only the members they use.
 */
public abstract class PreferenceNames {
    public static String SETTINGS;
}
