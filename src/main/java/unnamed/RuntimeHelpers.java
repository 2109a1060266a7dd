package unnamed;

/**
 * Lost internal of a bundled library's runtime helpers, written from its one caller,
 * ProtocolUtils.nativeDrawableToMap: only the member it uses.
 */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    /** The text followed by the value. */
    public static String joinAfter(Object value, String text) {
        return text + value;
    }
}
