package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeSchemaWriter, FaceResultEncoder, MetricEncoderConfig, TextRecognizerOptionsEncoder): only the members they use.
 */
public abstract class PropertyMaps {
    public static Object of(Class<?> annotationType, Object annotation) {
        throw new UnsupportedOperationException();
    }

    public static Object singleton(Class<?> annotationType, Object annotation) {
        throw new UnsupportedOperationException();
    }
}
