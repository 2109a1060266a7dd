package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MlKitContext): only the members they use.
 */
public abstract class ComponentRegistry {
    public abstract <T> Object get(Class<T> p0);
}
