package unnamed;

/** String helpers of the SDKs. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Would decode a hidden constant; this project decodes none and hands the input back. */
    public static Object decodeObject(Object encoded, Object key) {
        return encoded;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Null-safe contains: a null text contains nothing. */
    public static boolean contains(String text, CharSequence part) {
        return text != null && part != null && text.contains(part);
    }

    public static boolean safeEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
