package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MultiClassKey): only the members they use.
 */
public abstract class Equality {
    public static boolean bothNullOrEqual(Class<?> p0, Class<?> p1) {
        throw new UnsupportedOperationException();
    }
}
