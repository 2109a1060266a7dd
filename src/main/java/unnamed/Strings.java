package unnamed;

/** Text helpers of the Octopus SDK. */
public final class Strings {
    private Strings() {
    }

    /** The content hash of a text, 0 for null. */
    public static int hash(String text) {
        return text == null ? 0 : text.hashCode();
    }
}
