package unnamed;

/**
 * Kotlin's check of a non-null parameter, as OwnerStorage's forwarding calls make it: a null value
 * throws NullPointerException naming the parameter (by its encoded name, which is decoded nowhere).
 */
public final class ParameterChecks {
    private ParameterChecks() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
