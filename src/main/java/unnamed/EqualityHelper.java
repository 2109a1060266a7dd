package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DefaultKeyHolder): only the members they use.
 */
public abstract class EqualityHelper {
    public static boolean areEqual(Object p0, Object p1) {
        throw new UnsupportedOperationException();
    }
}
