package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ProtoEncoderConfig4): only the members they use.
 */
public abstract class t61 {
    public static Object c(Class<?> p0, Object p1) {
        throw new UnsupportedOperationException();
    }
}
