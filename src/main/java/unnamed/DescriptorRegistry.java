package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ProtoEncoderConfig): only the members they use.
 */
public abstract class DescriptorRegistry {
    public static void add(Object p0) {
        throw new UnsupportedOperationException();
    }
}
