package unnamed;

import android.content.Context;

/**
 * The Seal MFA SDK's network settings, set once by SealMfa's start: debug mode, the encryption
 * tag, the signature key, the response cache size, the server config, the host and TLS settings
 * and the device id its requests are signed with.
 */
public final class NetworkSetup {
    public static volatile Context context;
    public static volatile boolean debugMode;
    public static volatile String encryptTag;
    public static volatile String signatureKey;
    public static volatile long cacheSize;
    public static volatile ServiceConfigSource configSource;
    public static volatile SecurityConfig hostConfig;
    public static volatile SecurityConfig sslConfig;
    public static volatile String signature;

    private NetworkSetup() {
    }

    public static synchronized void init(Context context, boolean debugMode, String encryptTag, String signatureKey,
                                         long cacheSize, ServiceConfigSource configSource, SecurityConfig hostConfig,
                                         SecurityConfig sslConfig, String signature) {
        NetworkSetup.context = context;
        NetworkSetup.debugMode = debugMode;
        NetworkSetup.encryptTag = encryptTag;
        NetworkSetup.signatureKey = signatureKey;
        NetworkSetup.cacheSize = cacheSize;
        NetworkSetup.configSource = configSource;
        NetworkSetup.hostConfig = hostConfig;
        NetworkSetup.sslConfig = sslConfig;
        NetworkSetup.signature = signature;
    }
}
