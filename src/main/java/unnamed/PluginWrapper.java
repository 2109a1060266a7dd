package unnamed;

/** A plugin made around the component it was given. */
public final class PluginWrapper implements Plugin {
    public final PluginKey key;

    public PluginWrapper(PluginKey key) {
        this.key = key;
    }
}
