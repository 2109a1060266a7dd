package unnamed;

/** Helpers of the Octopus SDK config. */
public final class Utils {
    private Utils() {
    }

    /** The app key without surrounding white space; null stays null. */
    public static String normalize(String appKey) {
        return appKey == null ? null : appKey.trim();
    }
}
