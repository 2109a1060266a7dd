package unnamed;

/**
 * Joins texts in order: the dot-separated segments of a token, or a label and its value.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String join(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String concat(Object first, Object second, Object third) {
        return join(first, second, third);
    }
}
