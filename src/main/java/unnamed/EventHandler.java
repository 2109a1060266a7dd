package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CompositeHandler): only the members they use.
 */
public interface EventHandler {
    void handle(LogEvent p0);
}
