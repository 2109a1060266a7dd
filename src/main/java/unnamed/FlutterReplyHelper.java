package unnamed;

/** String joining helper. */
public final class FlutterReplyHelper {
    private FlutterReplyHelper() { }

    public static String joinThree(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
