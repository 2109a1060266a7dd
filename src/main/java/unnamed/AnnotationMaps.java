package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FaceEncoderRegistry): only the members they use.
 */
public abstract class AnnotationMaps {
    public static Object of(Class<?> p0, Object p1) {
        throw new UnsupportedOperationException();
    }
}
