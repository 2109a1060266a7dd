package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FaceDetectorEncoders): only the members they use.
 */
public abstract class FaceFieldProperties {
    public static Object of(Class<?> annotationType, Object annotation) {
        throw new UnsupportedOperationException();
    }
}
