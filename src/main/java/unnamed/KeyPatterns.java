package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MetricKeyEncoder): only the members they use.
 */
public final class KeyPatterns {
    /** Characters a metric key may not hold; they are replaced by an underscore. */
    public static final java.util.regex.Pattern REPLACED_CHARS = java.util.regex.Pattern.compile("[^\\w\\-.]+");
    /** Characters a unit may not hold; they are dropped. */
    public static final java.util.regex.Pattern REMOVED_CHARS = java.util.regex.Pattern.compile("[^\\w]+");

    private KeyPatterns() {
    }
}
