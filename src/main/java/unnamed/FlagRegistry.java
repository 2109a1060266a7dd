package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ValueHolder): only the members they use.
 */
public abstract class FlagRegistry {
    public static FlagRegistry instance;
    public FlagRegistry.StoreType store;

    public static abstract class StoreType {
        public java.util.List<Object> entries;
    }

    /** The registered flags. */
    public static final java.util.List<Object> FLAGS = new java.util.ArrayList<>();
}
