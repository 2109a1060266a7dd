package unnamed;

/**
 * Lost internal of a bundled library (a precondition helper), written from its callers
 * (CurrentScreenTask): only the members they use.
 */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
