package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ProtoEncoderConfig): only the members they use.
 */
public abstract class PropertyBuilder {
    public static Object of(Class<?> p0, ProtoField p1) {
        throw new UnsupportedOperationException();
    }
}
