package unnamed;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public abstract class InfoResultCallback<T> {
    public InfoResultCallback(ResultProcessor p0, InputMetadata p1, OutputListener p2) {
    }
}
