package unnamed;

/**
 * Lost internal of the Seal MFA SDK, written from its callers (SealAuthCallback): only the members they use.
 */
public interface CompletionCallback {
    void onResult(boolean success, Object data, Object error);
}
