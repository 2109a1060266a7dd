package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (JobPauseCallback): only the members they use.
 */
public interface ListenerSet {
    void invoke(Object p0);

    public static interface Event {
        void invoke(Object p0);
    }
}
