package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ChunkedArrayBuilder, EncoderRegistrar, KqProtoEncoder, MessageEncoder, MlKitEncoder, ProtoEncoderConfig2, …): only the members they use.
 */
public abstract class DescriptorBuilder2 {
    public static Object b(Class<?> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }

    public static Object build(Class<?> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }

    public static Object forField(Class<?> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }

    public static Object forType(Class<?> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }

    public static String format(String p0, int p1, String p2, int p3) {
        return String.valueOf(p0) + p1 + p2 + p3;
    }

    public static DescriptorBuilder2 of(Class<?> p0, Object p1) {
        throw new UnsupportedOperationException();
    }

    public static Object withAnnotation(Class<?> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }

    public static Object withProperty(Class<?> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }
}
