package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (TimestampComparator): only the members they use.
 */
public abstract class TimestampedItem {
    public long timestamp;
}
