package unnamed;

import android.util.Log;

/** Logs an exception that the caller handles by going on. */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void logException(Throwable e) {
        Log.e("ExceptionUtils", String.valueOf(e.getMessage()), e);
    }

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> aaidKey = new HiddenValue<>("$ExceptionUtils.aaidKey$");
    // A hidden number: its marker is 0.
    public static final HiddenValue<Integer> aesKeySize = new HiddenValue<>(0);
    public static final HiddenValue<String> androidIdKey = new HiddenValue<>("$ExceptionUtils.androidIdKey$");
    public static final HiddenValue<String> challengeKey = new HiddenValue<>("$ExceptionUtils.challengeKey$");
    public static final HiddenValue<String> digestAlgorithm = new HiddenValue<>("$ExceptionUtils.digestAlgorithm$");
    public static final HiddenValue<String> ecStorageKey = new HiddenValue<>("$ExceptionUtils.ecStorageKey$");
    public static final HiddenValue<String> fallbackPassword = new HiddenValue<>("$ExceptionUtils.fallbackPassword$");
    public static final HiddenValue<String> keyAlgorithm = new HiddenValue<>("$ExceptionUtils.keyAlgorithm$");
    public static final HiddenValue<String> keyFactoryAlgorithm = new HiddenValue<>("$ExceptionUtils.keyFactoryAlgorithm$");
    public static final HiddenValue<String> keyFileName = new HiddenValue<>("$ExceptionUtils.keyFileName$");
    public static final HiddenValue<String> keyGeneratorAlgorithm = new HiddenValue<>("$ExceptionUtils.keyGeneratorAlgorithm$");
    public static final HiddenValue<String> keyStoreType = new HiddenValue<>("$ExceptionUtils.keyStoreType$");
    public static final HiddenValue<String> keyStoreProvider = new HiddenValue<>("$ExceptionUtils.keyStoreProvider$");
    public static final HiddenValue<String> privateKeyPrefKey = new HiddenValue<>("$ExceptionUtils.privateKeyPrefKey$");
    public static final HiddenValue<String> publicKeyPrefKey = new HiddenValue<>("$ExceptionUtils.publicKeyPrefKey$");
    // A hidden number: its marker is 0.
    public static final HiddenValue<Integer> rsaKeySize = new HiddenValue<>(0);
    public static final HiddenValue<String> rsaStorageKey = new HiddenValue<>("$ExceptionUtils.rsaStorageKey$");
}
