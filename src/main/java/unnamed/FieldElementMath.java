package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (AppVersionUtil): only the members they use.
 */
public abstract class FieldElementMath {
    public static void logError(String p0, String p1) {
    }
}
