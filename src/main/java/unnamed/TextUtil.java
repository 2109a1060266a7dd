package unnamed;

/** Small text helpers. */
public final class TextUtil {
    private TextUtil() {
    }

    /** True for null and for text of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Appends the value in lower-case hex, without leading zeros, and returns the whole text. */
    public static String appendHex(int value, StringBuilder sb) {
        return sb.append(Integer.toHexString(value)).toString();
    }
}
