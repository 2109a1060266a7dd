package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (TextObjectEncoder, TextRecognizerEncoders): only the members they use.
 */
public abstract class TextFieldProperties {
    public static Object of(Class<?> p0, TextFieldTag p1) {
        throw new UnsupportedOperationException();
    }

    public static Object of(Class<?> p0, TextFieldTagImpl p1) {
        throw new UnsupportedOperationException();
    }
}
