package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (SettingsReaderTask): only the members they use.
 */
public abstract class h_2 {
    public s42 owner;
}
