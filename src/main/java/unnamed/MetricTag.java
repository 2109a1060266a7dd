package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MetricKeyEncoder): only the members they use.
 */
public interface MetricTag {
    Iterable<?> labels();
}
