package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MetricEncoderConfig): only the members they use.
 */
public class EncodedMetric {
}
