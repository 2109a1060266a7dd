package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DispatchRunnable): only the members they use.
 */
public interface ResultHandler {
    void handle(Object result);
}
