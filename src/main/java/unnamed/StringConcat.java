package unnamed;

/** Joins a text and a value, as the compiler's string concatenation did. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String plus(String text, Object value) {
        return text + value;
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
