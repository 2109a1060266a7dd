package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class ResultHolder2 {
    private ResultHolder2() {
    }

    public static final HiddenValue<String> imeiErrorMessage = new HiddenValue<>("$ResultHolder2.imeiErrorMessage$");
    public static final HiddenValue<String> imeiKey = new HiddenValue<>("$ResultHolder2.imeiKey$");

    public static boolean isNotEmpty(java.util.Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean hasItems(java.util.Collection<?> items) {
        return isNotEmpty(items);
    }
}
