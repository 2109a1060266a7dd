package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ObserverHolder): only the members they use.
 */
public abstract class ObserverBase {
}
