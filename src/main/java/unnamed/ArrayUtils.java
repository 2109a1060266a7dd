package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** True when the array holds the value. */
    public static boolean contains(String value, String[] array) {
        for (String item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static final HiddenValue<String> matchLabel = new HiddenValue<>("$ArrayUtils.matchLabel$");
    public static final HiddenValue<String> suffix = new HiddenValue<>("$ArrayUtils.suffix$");
}
