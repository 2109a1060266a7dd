package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MlKitContext): only the members they use.
 */
public abstract class StateChecks {
    public static void checkNotNull(ComponentRegistry p0) {
        if (p0 == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(MlKitContext p0) {
        if (p0 == null) {
            throw new NullPointerException();
        }
    }

    public static void checkState(boolean p0, String p1) {
        if (!p0) {
            throw new IllegalStateException(String.valueOf(p1));
        }
    }
}
