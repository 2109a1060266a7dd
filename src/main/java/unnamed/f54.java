package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (AppInstanceIdRunnable): only the members they use.
 */
public final class f54 {
    private f54() {
    }

    /** Precondition: the value is not null. */
    public static <T> T j(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
