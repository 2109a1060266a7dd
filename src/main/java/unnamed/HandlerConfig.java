package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CompositeHandler): only the members they use.
 */
public abstract class HandlerConfig {
    public abstract boolean isEnabled();
}
