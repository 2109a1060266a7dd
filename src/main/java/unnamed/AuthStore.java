package unnamed;

/**
 * The Evam SDK's connection settings: the base URL and credentials given at initialization (and
 * later by setAuthorizationToken), and the two service paths the SDK posts to under apiUri.
 */
public final class AuthStore {
    public static String apiUri;
    public static String listenerUri;
    public static String packageName;
    public static String authorization;
    public static String authorizationToken;
    public static final String eventEndpoint = "events";
    public static final String inAppCommunicationEndpoint = "in-app-communications";

    private AuthStore() {
    }

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> bootCountErrorMessage = new HiddenValue<>("$AuthStore.bootCountErrorMessage$");
    public static final HiddenValue<String> bootCountKey = new HiddenValue<>("$AuthStore.bootCountKey$");
    public static final HiddenValue<String> targetPermission = new HiddenValue<>("$AuthStore.targetPermission$");
    public static final HiddenValue<String> versionSeparator = new HiddenValue<>("$AuthStore.versionSeparator$");
    public static final HiddenValue<String> versionSuffix = new HiddenValue<>("$AuthStore.versionSuffix$");

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> timestampKey = new HiddenValue<>("$AuthStore.timestampKey$");
    public static final HiddenValue<String> typeKey = new HiddenValue<>("$AuthStore.typeKey$");
    public static final HiddenValue<String> xKey = new HiddenValue<>("$AuthStore.xKey$");
    public static final HiddenValue<String> yKey = new HiddenValue<>("$AuthStore.yKey$");
    public static final HiddenValue<String> zKey = new HiddenValue<>("$AuthStore.zKey$");
}
