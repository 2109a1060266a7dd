package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeEncoderRegistry): only the members they use.
 */
public abstract class DescriptorFactory {
    public static Object create(Class<?> p0, ProtoField p1) {
        throw new UnsupportedOperationException();
    }
}
