package unnamed;

/**
 * Lost internal of the Seal MFA SDK, written from its callers (SealCompletion, which only hands it on): only the members they use.
 */
public class SealResult {
}
