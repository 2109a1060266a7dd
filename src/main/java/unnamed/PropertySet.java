package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FaceEncoder2): only the members they use.
 */
public abstract class PropertySet {
    public static Object of(Class<?> p0, Object p1) {
        throw new UnsupportedOperationException();
    }
}
