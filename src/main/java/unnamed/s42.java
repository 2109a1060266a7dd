package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (SettingsReaderTask): only the members they use.
 */
public abstract class s42 {
    public s42.Listener listener;

    public static abstract class Listener {
    }

    public static abstract class h_2 {
    }
}
