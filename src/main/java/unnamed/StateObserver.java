package unnamed;

/**
 * Lost internal of a bundled library (an observer of a state's attach, detach and updates), written
 * from its callers (StateListener, which names it Listener, as the socket event listener is named):
 * only the members they use.
 */
public interface StateObserver<T> {
    void onAttached(T state);

    void onDetached(T state);

    void onUpdated(T state);
}
