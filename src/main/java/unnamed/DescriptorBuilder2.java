package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ChunkedArrayBuilder, EncoderRegistrar, KqProtoEncoder, MessageEncoder, MlKitEncoder, ProtoEncoderConfig2, …): only the members they use.
 */
public abstract class DescriptorBuilder2 {
    public static Object b(Class<EventMessage2> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }

    public static Object build(Class<EventMessage2> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }

    public static Object forField(Class<EventMessage2> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }

    public static Object forType(Class<EventMessage2> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }

    public static Object format(String p0, int p1, String p2, int p3) {
        throw new UnsupportedOperationException();
    }

    public static DescriptorBuilder2 of(Class<EventMessage2> p0, Object p1) {
        throw new UnsupportedOperationException();
    }

    public static Object withAnnotation(Class<EventMessage2> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }

    public static Object withProperty(Class<ProtoTag> p0, IntFieldEncoding p1) {
        throw new UnsupportedOperationException();
    }
}
