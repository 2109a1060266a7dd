package unnamed;

/** String helpers of the SDKs. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Would decode a hidden constant; this project decodes none and hands the input back. */
    public static Object decodeObject(Object encoded, Object key) {
        return encoded;
    }
}
