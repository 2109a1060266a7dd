package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MlKitContext): only the members they use.
 */
public abstract class ComponentRegistry {
    public abstract Object get(Class<?> p0);
}
