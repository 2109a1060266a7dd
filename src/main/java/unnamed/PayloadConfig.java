package unnamed;

/** The hidden format of a session token's payload; its encoded text is lost, so a marker stands here, handed back undecoded. */
public final class PayloadConfig {
    private PayloadConfig() {
    }

    public static final HiddenValue<String> FORMAT = new HiddenValue<>("$PayloadConfig.FORMAT$");
}
