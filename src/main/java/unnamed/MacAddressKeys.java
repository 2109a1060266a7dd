package unnamed;

/**
 * The hidden key names of the Octopus SDK config. Their encoded text is lost, so each entry holds
 * only a marker in the code's "$ID$" style, handed back undecoded.
 */
public final class MacAddressKeys {
    private MacAddressKeys() {
    }

    public static final ProtectedValue appKey = new ProtectedValue("$MK_appKey$", 0);
    public static final ProtectedValue publicKey = new ProtectedValue("$MK_publicKey$", 0);
    public static final ProtectedValue endpoint = new ProtectedValue("$MK_endpoint$", 0);
    public static final ProtectedValue region = new ProtectedValue("$MK_region$", 0);
    public static final ProtectedValue debugEnabled = new ProtectedValue("$MK_debugEnabled$", 0);
    public static final ProtectedValue verbose = new ProtectedValue("$MK_verbose$", 0);
    public static final ProtectedValue crashReporting = new ProtectedValue("$MK_crashReporting$", 0);
    public static final ProtectedValue sampleRate = new ProtectedValue("$MK_sampleRate$", 0);
    public static final ProtectedValue trackingEnabled = new ProtectedValue("$MK_trackingEnabled$", 0);
    public static final ProtectedValue prefix = new ProtectedValue("$MK_prefix$", 0);
    public static final ProtectedValue tags = new ProtectedValue("$MK_tags$", 0);
    public static final ProtectedValue skipUpload = new ProtectedValue("$MK_skipUpload$", 0);

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> addressMissing = new HiddenValue<>("$MacAddressKeys.addressMissing$");
    public static final HiddenValue<String> byteFormat = new HiddenValue<>("$MacAddressKeys.byteFormat$");
    public static final HiddenValue<String> interfaceMissing = new HiddenValue<>("$MacAddressKeys.interfaceMissing$");
    public static final HiddenValue<String> interfaceName = new HiddenValue<>("$MacAddressKeys.interfaceName$");
    public static final HiddenValue<String> permissionMissing = new HiddenValue<>("$MacAddressKeys.permissionMissing$");
    public static final HiddenValue<String> preloaded = new HiddenValue<>("$MacAddressKeys.preloaded$");
    public static final HiddenValue<String> providerKey = new HiddenValue<>("$MacAddressKeys.providerKey$");
}
