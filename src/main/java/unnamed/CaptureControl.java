package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CaptureCompletionListener): only the members they use.
 */
public interface CaptureControl {
}
