package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class DigestConfig {
    private DigestConfig() {
    }

    public static final HiddenValue<String> charset = new HiddenValue<>("$DigestConfig.charset$");
    public static final HiddenValue<String> charsetName = new HiddenValue<>("$DigestConfig.charsetName$");
    public static final HiddenValue<String> digestAlgorithm = new HiddenValue<>("$DigestConfig.digestAlgorithm$");
    public static final HiddenValue<String> algorithm = new HiddenValue<>("$DigestConfig.algorithm$");
}
