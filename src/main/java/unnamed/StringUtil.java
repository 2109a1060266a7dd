package unnamed;

/** StringBuilder appends the compiler made for concatenations. */
public final class StringUtil {
    private StringUtil() { }

    public static String appendAll(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendMessage(Throwable e, StringBuilder sb) {
        return sb.append(e.getMessage()).toString();
    }
}
