package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (QueryCallable): only the members they use.
 */
public abstract class ComponentChecks {
    public static void requireInitialized(DataStore p0) {
    }
}
