package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ReleaseCallback): only the members they use.
 */
public interface ListenerGroup {
    void invoke(Object p0);

    public static interface Action {
        void invoke(Object p0);
    }
}
