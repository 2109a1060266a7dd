package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (EventEncoder, FaceResultEncoder, MessageEncoder): only the members they use.
 */
public abstract class EncoderRegistry {
    public static void add(DescriptorBuilder2 p0) {
    }

    public static Object build(Object p0) {
        throw new UnsupportedOperationException();
    }

    public static void e(Object p0) {
    }

    public static void register(Object p0) {
    }
}
