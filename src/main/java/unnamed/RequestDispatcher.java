package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (SuccessRunnable, DispatchTask): only the members they use.
 */
public abstract class RequestDispatcher {
    /** Held while a queued request is handled. */
    public static final Object lock = new Object();

    public static void handleRequest(RequestDispatcher dispatcher, QueuedRequest request) {
        throw new UnsupportedOperationException();
    }
}
