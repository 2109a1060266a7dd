package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CloseStateConsumer): only the members they use.
 */
public interface ListenerRegistry {
    void invoke(Object p0);

    public static interface Action {
        void invoke(Object p0);
    }
}
