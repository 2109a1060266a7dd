package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (AppInstanceIdRunnable): only the members they use.
 */
public abstract class Store {
    public Store.GRef g;

    public static abstract class GRef {
        public abstract void set(String value);
    }
}
