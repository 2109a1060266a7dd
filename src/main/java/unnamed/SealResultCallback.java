package unnamed;

/**
 * Lost internal of the Seal MFA SDK, written from its callers (SealCompletion, which names it
 * ResultCallback, a name the activity-result callback already has): only the members they use.
 */
public interface SealResultCallback {
    void dispatchResult(SealResult result);
}
