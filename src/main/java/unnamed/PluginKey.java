package unnamed;

/** The component a plugin wraps, looked up by this type in a component container. */
public interface PluginKey {
}
