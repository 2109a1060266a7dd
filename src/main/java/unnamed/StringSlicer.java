package unnamed;

/** String slicing helpers. */
public final class StringSlicer {
    private StringSlicer() { }

    /** s without its last n characters; the flags argument is unused. */
    public static String dropLast(String s, int n, int flags) {
        return s.substring(0, Math.max(0, s.length() - n));
    }

    /** The text followed by the number, as Kotlin's string templates join them. */
    public static String join(String text, int value) {
        return text + value;
    }

    /** s without its first start and last end characters. */
    public static String slice(String s, int start, int end) {
        return s.substring(start, Math.max(start, s.length() - end));
    }
}
