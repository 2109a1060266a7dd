package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeEncoderRegistry, MetricEncoderConfig, MetadataEncoder, ProtoEncoderConfig3, DefaultSchemaEncoder): only the members they use.
 */
public abstract class DescriptorFactory extends DescriptorBuilder2 {
    public static Object create(Class<?> p0, ProtoField p1) {
        throw new UnsupportedOperationException();
    }

    public static Object create(Object p0) {
        throw new UnsupportedOperationException();
    }

    public static DescriptorFactory of(Class<?> p0, ProtoField p1) {
        throw new UnsupportedOperationException();
    }
}
