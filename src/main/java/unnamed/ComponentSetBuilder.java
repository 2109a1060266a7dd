package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ComponentSet): only the members they use.
 */
public abstract class ComponentSetBuilder {
    public Object primary;
    public Object secondary;
    public Object tertiary;
}
