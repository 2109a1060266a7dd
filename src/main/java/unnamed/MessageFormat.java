package unnamed;

/** Joins message parts (Kotlin's string concatenation as the build left it). */
public final class MessageFormat {
    private MessageFormat() {
    }

    public static String concat(String prefix, Object detail) {
        return prefix + detail;
    }
}
