package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (Controller, ComponentFactory): only the members they use.
 */
public interface Component {
}
