package unnamed;

/** StringBuilder helpers. */
public final class HashCodeUtil {
    private HashCodeUtil() { }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }
}
