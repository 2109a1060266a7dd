package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (EventTask): only the members they use.
 */
public interface EventCallback {
}
