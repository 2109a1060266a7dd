package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class KmlStyleParser {
    private KmlStyleParser() {
    }

    public static final HiddenValue<String> ecSignatureAlgorithm = new HiddenValue<>("$KmlStyleParser.ecSignatureAlgorithm$");
    public static final HiddenValue<String> elapsedKey = new HiddenValue<>("$KmlStyleParser.elapsedKey$");
    public static final HiddenValue<String> requestTemplate = new HiddenValue<>("$KmlStyleParser.requestTemplate$");
    public static final HiddenValue<String> rsaSignatureAlgorithm = new HiddenValue<>("$KmlStyleParser.rsaSignatureAlgorithm$");
    public static final HiddenValue<String> signatureAlgorithm = new HiddenValue<>("$KmlStyleParser.signatureAlgorithm$");
}
