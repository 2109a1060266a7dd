package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeSchemaWriter, FaceSchemaWriter): only the members they use.
 */
public abstract class FieldDescriptorFactory {
    public static Object create(Object properties) {
        throw new UnsupportedOperationException();
    }
}
