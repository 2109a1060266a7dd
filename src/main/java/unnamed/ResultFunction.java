package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MatrixTransformFunction): only the members they use.
 */
public interface ResultFunction {
    Object toResult(Object value);
}
