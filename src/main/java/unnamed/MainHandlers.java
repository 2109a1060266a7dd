package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ProfileMapHolder): only the members they use.
 */
public abstract class MainHandlers {
    public static Object get() {
        throw new UnsupportedOperationException();
    }
}
