package unnamed;

/**
 * Would look up the code's hidden constants by their encoded key. This project decodes none of
 * them: lookup hands the encoded key back unchanged.
 */
public final class ValueRegistry {
    private ValueRegistry() {
    }

    public static Object lookup(String key, int defaultValue) {
        return key;
    }
}
