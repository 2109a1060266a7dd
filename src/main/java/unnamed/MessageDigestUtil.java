package unnamed;

/** String joins the compiler made for concatenations. */
public final class MessageDigestUtil {
    private MessageDigestUtil() { }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String wrap(String prefix, String s, String suffix) {
        return prefix + s + suffix;
    }

    public static String format(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String buildName(String prefix, String name) {
        return prefix + name;
    }
}
