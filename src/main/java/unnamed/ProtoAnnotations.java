package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FaceEncoder): only the members they use.
 */
public abstract class ProtoAnnotations {
    public static Object of(Class<?> p0, ProtoFieldImpl p1) {
        throw new UnsupportedOperationException();
    }
}
