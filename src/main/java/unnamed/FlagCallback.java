package unnamed;

/**
 * Lost internal of the Seal MFA SDK, written from its callers (SealCompletion): only the members they use.
 */
public interface FlagCallback {
    void dispatch(boolean flag);
}
