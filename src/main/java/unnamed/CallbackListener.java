package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (Callback3): only the members they use.
 */
public interface CallbackListener {
}
