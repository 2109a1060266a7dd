package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (SuccessRunnable): only the members they use.
 */
public abstract class QueuedRequest {
}
