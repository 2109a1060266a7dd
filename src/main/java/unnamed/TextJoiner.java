package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (StartupTime): only the members they use.
 */
public abstract class TextJoiner {
    public static String finish(StringBuilder p0, long p1, String p2) {
        throw new UnsupportedOperationException();
    }
}
