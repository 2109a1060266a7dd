package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MetricKeyEncoder): only the members they use.
 */
public abstract class MetricSnapshot {
    public static final java.nio.charset.Charset CHARSET = java.nio.charset.StandardCharsets.UTF_8;

    public final java.util.Map<Long, java.util.Map<String, MetricTag>> series = new java.util.TreeMap<>();
}
