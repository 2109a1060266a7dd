package unnamed;

/**
 * Lost internal of the Seal MFA SDK, written from its callers (SealAuthCallback, which only hands it on): only the members they use.
 */
public interface AuthorizationCallback {
}
