package unnamed;

/**
 * The Seal MFA SDK's hidden constants: keys, URL parts, messages, names. Their encoded text is lost,
 * so each text entry holds only a marker in the code's "$ID$" style, which the decoders hand back
 * unchanged. The two number entries hold a number, since their callers read one: maxSize is the
 * length of a hex-encoded 32-byte digest (the bound SecureKeyStore's comment gives), and
 * defaultTimeout is 0, which leaves the clients at their own default.
 */
public final class ConfigKeys {
    private ConfigKeys() {
    }

    public static final ConfigKey<String> encryptionKey = new ConfigKey<>("$encryptionKey$", 0);
    public static final ConfigKey<String> verificationKey = new ConfigKey<>("$verificationKey$", 0);
    public static final ConfigKey<String> baseUrl = new ConfigKey<>("$baseUrl$", 0);
    public static final ConfigKey<String> appKeyPrefix = new ConfigKey<>("$appKeyPrefix$", 0);
    public static final ConfigKey<String> buildInfo = new ConfigKey<>("$buildInfo$", 0);
    public static final ConfigKey<String> firstInitMessage = new ConfigKey<>("$firstInitMessage$", 0);
    public static final ConfigKey<String> initTimePrefix = new ConfigKey<>("$initTimePrefix$", 0);
    public static final ConfigKey<String> initTimeSuffix = new ConfigKey<>("$initTimeSuffix$", 0);
    public static final ConfigKey<String> initFailedMessage = new ConfigKey<>("$initFailedMessage$", 0);
    public static final ConfigKey<String> invalidSignatureMessage = new ConfigKey<>("$invalidSignatureMessage$", 0);
    public static final ConfigKey<String> pushKey = new ConfigKey<>("$pushKey$", 0);
    public static final ConfigKey<String> defaultSecretKey = new ConfigKey<>("$defaultSecretKey$", 0);
    public static final ConfigKey<Integer> defaultTimeout = new ConfigKey<>(0, 1);
    public static final ConfigKey<String> publicKeyClass = new ConfigKey<>("$publicKeyClass$", 0);
    public static final ConfigKey<String> logTag = new ConfigKey<>("$logTag$", 0);
    public static final ConfigKey<String> prefix = new ConfigKey<>("$prefix$", 0);
    public static final ConfigKey<Integer> maxSize = new ConfigKey<>(64, 1);
    public static final ConfigKey<String> sizeErrorMessage = new ConfigKey<>("$sizeErrorMessage$", 0);
    public static final ConfigKey<String> keyFactoryProvider = new ConfigKey<>("$keyFactoryProvider$", 0);
    public static final ConfigKey<String> PACKAGES_ID = new ConfigKey<>("$PACKAGES_ID$", 0);
}
