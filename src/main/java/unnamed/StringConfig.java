package unnamed;

/**
 * Hidden constant of a bundled SDK read by ProtocolUtils.getName. Its encoded text is lost: it holds
 * a "$Holder.name$" marker, handed back undecoded.
 */
public final class StringConfig {
    private StringConfig() {
    }

    public static final HiddenValue<String> label = new HiddenValue<>("$StringConfig.label$");
}
