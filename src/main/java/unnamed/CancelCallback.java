package unnamed;

/**
 * Lost internal of a bundled library (told when a task is cancelled), written from its callers
 * (TimeoutTask): only the members they use.
 */
public interface CancelCallback {
    void onCanceled();
}
