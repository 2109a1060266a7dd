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

    public static final ConfigKey encryptionKey = new ConfigKey("$encryptionKey$", 0);
    public static final ConfigKey verificationKey = new ConfigKey("$verificationKey$", 0);
    public static final ConfigKey baseUrl = new ConfigKey("$baseUrl$", 0);
    public static final ConfigKey appKeyPrefix = new ConfigKey("$appKeyPrefix$", 0);
    public static final ConfigKey buildInfo = new ConfigKey("$buildInfo$", 0);
    public static final ConfigKey firstInitMessage = new ConfigKey("$firstInitMessage$", 0);
    public static final ConfigKey initTimePrefix = new ConfigKey("$initTimePrefix$", 0);
    public static final ConfigKey initTimeSuffix = new ConfigKey("$initTimeSuffix$", 0);
    public static final ConfigKey initFailedMessage = new ConfigKey("$initFailedMessage$", 0);
    public static final ConfigKey invalidSignatureMessage = new ConfigKey("$invalidSignatureMessage$", 0);
    public static final ConfigKey pushKey = new ConfigKey("$pushKey$", 0);
    public static final ConfigKey defaultSecretKey = new ConfigKey("$defaultSecretKey$", 0);
    public static final ConfigKey defaultTimeout = new ConfigKey(0, 0);
    public static final ConfigKey publicKeyClass = new ConfigKey("$publicKeyClass$", 0);
    public static final ConfigKey logTag = new ConfigKey("$logTag$", 0);
    public static final ConfigKey prefix = new ConfigKey("$prefix$", 0);
    public static final ConfigKey maxSize = new ConfigKey(64, 0);
    public static final ConfigKey sizeErrorMessage = new ConfigKey("$sizeErrorMessage$", 0);
    public static final ConfigKey keyFactoryProvider = new ConfigKey("$keyFactoryProvider$", 0);
    public static final ConfigKey PACKAGES_ID = new ConfigKey("$PACKAGES_ID$", 0);
}
