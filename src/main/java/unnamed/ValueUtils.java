package unnamed;

/** Text of a value; null stays null. */
public final class ValueUtils {
    private ValueUtils() {
    }

    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }
}
