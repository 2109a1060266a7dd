package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class HeaderNames {
    private HeaderNames() {
    }

    public static final HiddenValue<String> keyInfoHeader = new HiddenValue<>("$HeaderNames.keyInfoHeader$");
    public static final HiddenValue<String> plainMarker = new HiddenValue<>("$HeaderNames.plainMarker$");
    public static final HiddenValue<String> responseHeader = new HiddenValue<>("$HeaderNames.responseHeader$");
    public static final HiddenValue<String> retryDelay = new HiddenValue<>("$HeaderNames.retryDelay$");
    public static final HiddenValue<String> signatureHeader = new HiddenValue<>("$HeaderNames.signatureHeader$");
    public static final HiddenValue<String> tokenHeader = new HiddenValue<>("$HeaderNames.tokenHeader$");
    public static final HiddenValue<String> versionHeader = new HiddenValue<>("$HeaderNames.versionHeader$");
    public static final HiddenValue<String> wrappedKeyHeader = new HiddenValue<>("$HeaderNames.wrappedKeyHeader$");
}
