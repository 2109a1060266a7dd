package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (QueryCallable): only the members they use.
 */
public abstract class DataStore {
    public abstract Object query(String p0, String p1, String p2);
}
