package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class Secp192K1Field {
    private Secp192K1Field() {
    }

    public static final HiddenValue<String> channelIdKey = new HiddenValue<>("$Secp192K1Field.channelIdKey$");
    public static final HiddenValue<String> channelNameKey = new HiddenValue<>("$Secp192K1Field.channelNameKey$");
    public static final HiddenValue<String> contentTextKey = new HiddenValue<>("$Secp192K1Field.contentTextKey$");
    public static final HiddenValue<String> contentTitleKey = new HiddenValue<>("$Secp192K1Field.contentTitleKey$");
    public static final HiddenValue<String> iconResKey = new HiddenValue<>("$Secp192K1Field.iconResKey$");
    public static final ProtectedValue iconBundleKey = new ProtectedValue("$Secp192K1Field.iconBundleKey$", 0);
}
