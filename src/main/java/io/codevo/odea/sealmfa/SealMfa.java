/*
 * Initializes a process-wide singleton SDK from a Builder. The constructor passes the builder's
 * app key through a bundled encryption key and checks the result against a bundled verification
 * key. It parses the verified text as a RemoteConfig and uses its values to build the socket and
 * request endpoints, networking, a reporting core, key stores and the session and push managers.
 * init creates the instance at most once under the class lock, then either logs a first-init event
 * or runs the post-init task chain. The static accessors return the instance's managers once
 * isInitialized is true, and NoOp objects before that.
 */
package io.codevo.odea.sealmfa;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import io.codevo.odea.keyvault.KeyVault;
import io.codevo.odea.sealmfa.exception.SealInitializationException;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLSocketFactory;

import unnamed.AppKeyTask;
import unnamed.RegistryEntry;
import unnamed.SecurityConfig;
import unnamed.JwsSigner;
import unnamed.PayloadDecoder;
import unnamed.DeferredString;
import unnamed.RemoteConfig;
import unnamed.HashStage;
import unnamed.SocketFactorySource;
import unnamed.Tracker;
import unnamed.ConfigApplier;
import unnamed.EventLog;
import unnamed.SealService;
import unnamed.SecureStorage2;
import unnamed.StoreInitTask;
import unnamed.TaskChain;
import unnamed.DeviceSessionStore;
import unnamed.ValidationRule;
import unnamed.CryptoPipeline;
import unnamed.DefaultConfigScope;
import unnamed.ConfigKey;
import unnamed.MetadataKeep;
import unnamed.EventLogger;
import unnamed.RootTaskChain;
import unnamed.InitTask;
import unnamed.DefaultSocketProvider;
import unnamed.PathDefaults;
import unnamed.ConfigKeys;
import unnamed.ServiceConfigSource;
import unnamed.PrefsRegistry;
import unnamed.SdkCore;
import unnamed.SocketProvider;
import unnamed.TextUtil;
import unnamed.PlatformConfig;
import unnamed.PluginStage;
import unnamed.ServiceConfig;
import unnamed.SymmetricStage;
import unnamed.PushProvider;
import unnamed.DeviceSessionManager;
import unnamed.NetworkSetup;
import unnamed.SdkVersion;
import unnamed.ConfigScope;
import unnamed.DeviceOwnerRepository;
import unnamed.SessionHolder;
import unnamed.SocketFactoryAdapter;
import unnamed.Logger;
import unnamed.DefaultDeviceOwnerRepository;
import unnamed.SealLog;
import unnamed.CipherStore;
import unnamed.StringUtil;

/**
 * Holds the single instance and everything built for it; every instance field except interceptors
 * is final and assigned only in the constructor.
 */
@MetadataKeep
public final class SealMfa {

    /**
     * Text built lazily by the anonymous object's toString: each int literal is narrowed to its
     * low eight bits by the byte cast, and new String decodes those bytes with the platform
     * default charset. It is the input to getSdkVersion and the start of the encryption tag passed
     * to NetworkSetup.
     */
    private static final DeferredString tag = new DeferredString(new Object[]{new Object() {
        public int seed;

        @Override
        public String toString() {
            seed = -1866689894;
            byte bytes[] = new byte[]{(byte) 483709546, (byte) 449081, (byte) 101725814, (byte) 65463362, (byte) 14248033, (byte) 190290, (byte) 19059, (byte) 9801, (byte) 7177816, (byte) 519616611, (byte) 251724, (byte) 579, (byte) 1051718, (byte) 1895, (byte) 374, (byte) 139576, (byte) 845, (byte) 29036, (byte) 182455621, (byte) 923568743, (byte) 2672, (byte) 369, (byte) 578};
            return new String(bytes);
        }
    }});

    /**
     * Built the same way as tag; it forms the start of the log tag handed to SecureKeyManager and
     * SecureKeyStore.
     */
    private static final DeferredString prefix = new DeferredString(new Object[]{new Object() {
        public int seed;

        @Override
        public String toString() {
            seed = 681966794;
            byte bytes[] = new byte[]{(byte) 1359665, (byte) 1122, (byte) 611, (byte) 107060, (byte) 20933684, (byte) 206110776, (byte) 52, (byte) 942945, (byte) 1189476, (byte) 493044835, (byte) 1060518710, (byte) 803894, (byte) 565, (byte) 1484387, (byte) 50, (byte) 18531, (byte) 155701, (byte) 49, (byte) 612, (byte) 56, (byte) 1225313, (byte) 690639458, (byte) 618526007, (byte) 357, (byte) 1336, (byte) 51351394, (byte) 9265, (byte) 13413, (byte) 1870137, (byte) 51, (byte) 37730, (byte) 45964848, (byte) 170491698};
            return new String(bytes);
        }
    }});

    private final Context context;
    /**
     * Shared scope that supplies the message and verifier objects to the two lambdas below, and is
     * later handed to the cipher policy, vault loader, client and managers.
     */
    private final ConfigScope executor;
    private final DeviceSessionStore dispatcher;
    private final PushProvider reporter;
    private final SocketProvider socketFactoryProvider;
    private final PushManagerRequest requestManager;
    private final SecureStorage2 prefs;
    private final CipherStore storage;
    private final String appKey;
    private final SecureKeyManager sessionStore;
    private final CryptoPipeline pipeline;
    /**
     * Tasks for the post-init chain, which init runs only when this is not the first init; the
     * constructor adds one StoreInitTask as its last step.
     */
    private final List<InitTask> interceptors = new LinkedList<>();
    /**
     * Volatile so that the accessors, which read it without taking the lock, see a fully built
     * instance once init has assigned it.
     */
    private static volatile SealMfa instance;

    private SealMfa(final Builder builder) throws Exception {
        // The application context is kept, not the caller's context, so the singleton and the
        // static probe below hold a context that lives as long as the process.
        context = Builder.contextOf(builder).getApplicationContext();

        // Published statically as the very first step, before any other object in this constructor
        // is created.
        DeviceInfo.DeviceProbe.appContext = context;
        executor = new DefaultConfigScope();
        // Prepare service encryption & signing
        String encodedBody;
        try {
            ConfigKey mfaKey = ConfigKeys.encryptionKey;
            // Base64 flag 11 is URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1). Any failure in
            // decoding, parsing or encoding is logged under its own code and rethrown, so init
            // wraps it.
            JsonWebKey mfa = JsonWebKey.Companion.parse(new String(Base64.decode((String) PayloadDecoder.decodeObject(mfaKey.encoded, mfaKey.key), 11)));
            encodedBody = executor.withSession(message -> encodeRequest(builder, mfa, message));
        } catch (Exception e) {
            SealLog.error("$I3$", e);
            throw e;
        }
        String responseBody;
        try {
            ConfigKey secuKey = ConfigKeys.verificationKey;
            // A parse or verification failure here is logged under a different code from the first
            // block, which tells the two stages apart in logs.
            JsonWebKey secu = JsonWebKey.Companion.parse(new String(Base64.decode((String) PayloadDecoder.decodeObject(secuKey.encoded, secuKey.key), 11)));
            responseBody = executor.withContext(verifier -> decodeResponse(encodedBody, secu, verifier));
        } catch (Exception e) {
            SealLog.error("$I4$", e);
            throw e;
        }

        // Deserialize response
        final RemoteConfig response = new RemoteConfig();
        // The fields read below (flags, domain, paths, tags, keys, push options) are only
        // available after this parse.
        response.parse(responseBody);

        new ConfigApplier(response).apply();

        // These two static probe flags are only ever switched on here; a false or absent value in
        // the response leaves whatever they already held.
        if (response.strictMode) {
            DeviceInfo.DeviceProbe.strictMode = true;
        }

        if (response.extendedChecks) {
            DeviceInfo.DeviceProbe.extendedChecks = true;
        }

        // When the response carries no modifier, the built-in id is used instead; the result goes
        // to the debug line and becomes the reporting core's prefix.
        final String modi = response.modifier != null ? response.modifier : "Rud6y9wAaZHVUpqQUcv6XER4j6wWKYceTVkZDXR5opE";
        ConfigKey biphase = ConfigKeys.baseUrl;
        // Each URL is decoded base + domain + path, and orDefault supplies the PathDefaults path
        // when the response gives none. For example, base "b", domain "d" and a null socketPath
        // give "b" + "d" + PathDefaults.socketPath. A malformed result throws
        // MalformedURLException, which init wraps.
        final URL socketEndpoint = new URL((String) PayloadDecoder.decodeObject(biphase.encoded, biphase.key) + response.domain + response.orDefault(response.socketPath, PathDefaults.socketPath));
        final URL requestEndpoint = new URL((String) PayloadDecoder.decodeObject(biphase.encoded, biphase.key) + response.domain + response.orDefault(response.requestPath, PathDefaults.requestPath));
        // Debug mode stays on only if requested locally and the remote config explicitly allows it
        boolean debugAllowed = true;
        Boolean debugDisabled;
        // Trace: local debug false gives false; local true with debugDisabled null gives false;
        // true with debugDisabled true gives false; only local true with debugDisabled false keeps
        // true.
        if (!Builder.debugOf(builder) || (debugDisabled = response.debugDisabled) == null || debugDisabled) {
            debugAllowed = false;
        }
        // Written back into the builder so that debugOf on the line that sets debugMode reads the
        // reconciled value and not the caller's setting.
        Builder.updateDebug(builder, debugAllowed);

        // Formed from a decoded prefix and the built-in id; the Builder's own app key is used only
        // inside encodeRequest.
        appKey = StringUtil.concat(new StringBuilder(), (String) PayloadDecoder.decodeObject(ConfigKeys.appKeyPrefix.encoded, ConfigKeys.appKeyPrefix.key), "Rud6y9wAaZHVUpqQUcv6XER4j6wWKYceTVkZDXR5opE");
        final String logTag = prefix + "Rud6y9wAaZHVUpqQUcv6XER4j6wWKYceTVkZDXR5opE";

        pipeline = new CryptoPipeline();

        // The stage object is not stored here; whatever link it makes to the pipeline happens in
        // its constructor.
        new SymmetricStage(pipeline);

        final HashAlgorithm hashAlgorithm = builder.getHashAlgorithm();

        final Encoding encoding = builder.getEncoding();

        // Hash algorithm and encoding come from the Builder, SHA256 and UTF_8 unless the caller
        // set them.
        pipeline.hashStage = new HashStage(hashAlgorithm, encoding);

        // Carries the socket endpoint and response tags; it also acts as the SocketFactorySource
        // passed to configureRequest.
        final ServiceConfig serviceConfig = new ServiceConfig(socketEndpoint, response.tags, null, null);

        final boolean debugMode = Builder.debugOf(builder);
        final String encryptTag = tag.toString() + "Rud6y9wAaZHVUpqQUcv6XER4j6wWKYceTVkZDXR5opE";
        final String signatureKey = Builder.secretKeyOf(builder);
        final SecurityConfig hostnameVerifier = Builder.hostConfigOf(builder);
        final SecurityConfig sslConfig = Builder.sslConfigOf(builder);
        final String signature = (String) DeviceInfo.deviceId.getValue();
        final List<InitTask> interceptorList = interceptors;
        final long cacheSize = Builder.cacheSizeOf(builder);
        final ServiceConfigSource cipherParams = new ServiceConfigSource(serviceConfig);
        // Networking is configured here, before configureRequest, the pre-init chain and the
        // stores are set up.
        NetworkSetup.init(context, debugMode, encryptTag, signatureKey, cacheSize, cipherParams, hostnameVerifier, sslConfig, signature);
        ConfigKey info = ConfigKeys.buildInfo;

        // Writes one pipe-separated debug line with build info, both endpoints, modifier, app key,
        // tags, device and OS details and the strict-mode flag.
        SealLog.debug(new StringBuilder().append("$I2$").append(" ").append((String) PayloadDecoder.decodeObject(info.encoded, info.key)).append("|")
                .append(response.debugDisabled).append("").append(" | ").append(socketEndpoint).append(" | ")
                .append(requestEndpoint).append(" | ").append("Rud6y9wAaZHVUpqQUcv6XER4j6wWKYceTVkZDXR5opE")
                .append("|").append(modi).append("|").append(appKey).append("|").append(Arrays.toString(response.tags))
                .append("|").append(Build.MANUFACTURER).append("|").append(Build.MODEL).append("|")
                .append(Build.VERSION.RELEASE).append("|").append(DeviceInfo.INSTANCE.getAppVersion()).append("|")
                .append(DeviceInfo.INSTANCE.getLibraryVersion()).append("|").append(DeviceInfo.INSTANCE.getDeviceName()).append("|")
                .append(Build.VERSION.SDK_INT).append("|").append((String) DeviceInfo.kernelVersion.getValue()).append("|")
                .append(DeviceInfo.INSTANCE.getCarrier()).append("|").append((String) DeviceInfo.cpuAbi.getValue()).append("|")
                .append((String) DeviceInfo.locale.getValue()).append("|").append(response.strictMode).append("|").toString());

        // Uses the request endpoint, not the socket endpoint, and maps publicKey, modi, endpoint,
        // sampleRate and region onto the reporting core's config.
        configureRequest(context, serviceConfig, requestEndpoint, response.publicKey, modi, response.endpoint, response.sampleRate,
                response.region, response.tags, Builder.listenerOf(builder), builder.getPlatforms());

        // The pre-init chain starts with a PreInit step and then an AppKeyTask, both for the
        // derived appKey; it runs before plugins are attached and the native library is loaded.
        final TaskChain hookBuilder = ((RootTaskChain) InitPhase.PRE.chain)
                .startWith(new PreInit.Step(context, appKey));
        final AppKeyTask loadListener = new AppKeyTask(context, appKey);
        hookBuilder.tasks.add(loadListener);
        hookBuilder.run();

        pipeline.pluginStage = new PluginStage(Builder.pluginsOf(builder));

        // These statics must be set before PrefsRegistry.get is called for the owner store below.
        PrefsRegistry.context = context;
        PrefsRegistry.appKey = appKey;
        // init the library
        SealLog.debug("$DSF00$");
        // The native library is loaded before any store or key manager is created.
        KeyVault.loadLibrary(context);

        // requireNonNull fails with NullPointerException if the registry has no default shared
        // preferences file at this point.
        prefs = new SealMfaOwnerStore(context, "Rud6y9wAaZHVUpqQUcv6XER4j6wWKYceTVkZDXR5opE", Objects.requireNonNull(PrefsRegistry.get(PrefsFile.DEFAULT_SHARED_PREFS)));
        // The owner store is created first; the key manager takes it, the key store takes the key
        // manager, and then the owner store gets a cipher policy built from both. The three depend
        // on each other, so this order is required.
        sessionStore = new SecureKeyManager(context, logTag, response.strictMode, prefs);
        final SecureKeyStore defaultCipher = new SecureKeyStore(context, sessionStore, logTag, "Rud6y9wAaZHVUpqQUcv6XER4j6wWKYceTVkZDXR5opE", DeviceInfo.INSTANCE);
        storage = defaultCipher;

        prefs.setPolicy(new SealCipher(storage, executor, sessionStore, null));

        // Gives the socket provider a loader over the key store, the owner store and the shared
        // scope.
        final KeyVaultLoader issuerStore = new KeyVaultLoader(storage, prefs, executor);

        // Create other managers
        socketFactoryProvider = new DefaultSocketProvider(serviceConfig, issuerStore, null, null);
        dispatcher = new DeviceSessionManager(sessionStore, prefs, defaultCipher, socketFactoryProvider);
        // Also published statically so code outside this class can reach the session manager.
        SessionHolder.dispatcher = dispatcher;
        final LoginFailureCallback sessionListener = new LoginFailureCallback(defaultCipher, sessionStore);

        // The client is published through a static field rather than kept on this instance; it
        // gets the Builder timeout and the socket endpoint.
        SealClient.instance = new SealClient(context, executor, socketFactoryProvider, defaultCipher, sessionListener, sessionStore, socketEndpoint, Builder.timeoutOf(builder), "Rud6y9wAaZHVUpqQUcv6XER4j6wWKYceTVkZDXR5opE");

        requestManager = new PushManagerRequest(context, prefs, defaultCipher, executor, dispatcher, sessionListener, socketEndpoint, pipeline, response.pushOptions(), response.pushChannel, response.pushTopic, sessionStore, socketFactoryProvider);

        // The same Builder timeout is applied to the request manager after it is built.
        requestManager.applyTimeout(Builder.timeoutOf(builder));

        // The push reporter reuses the request manager, so it has to be built after it.
        reporter = new PushManager(prefs, socketEndpoint, defaultCipher, dispatcher, executor, sessionStore, requestManager, DeviceInfo.INSTANCE);

        // Added last, so in the post-init chain it runs after the PostInit step that init puts
        // first.
        interceptorList.add(new StoreInitTask(prefs));
    }

    /**
     * Static bridge to the private resolveSocketFactory.
     */
    public static SSLSocketFactory socketFactoryFor(SealMfa sdk, SocketFactorySource source) {
        return sdk.resolveSocketFactory(source);
    }

    /**
     * Returns true if the map holds the decoded push key or the literal "is_octopus" key. Both
     * lookups are logged, and a null map throws NullPointerException. The getProvider call's
     * result is discarded.
     */
    public static boolean hasOctopusFlag(Map<String, String> data) {
        final ConfigKey pushKey = ConfigKeys.pushKey;
        final boolean hasSealKey = data.containsKey(PayloadDecoder.decodeObject(pushKey.encoded, pushKey.key));
        SdkCore.getInstance().getProvider(null);
        final boolean hasProviderKey = data.containsKey("is_octopus");
        SealLog.debug("$ISPD00$ " + hasSealKey + " - " + hasProviderKey);
        return hasSealKey || hasProviderKey;
    }

    @MetadataKeep
    public static class Builder {
        private final Context context;
        private final String appKey;
        private String secretKey = (String) PayloadDecoder.decodeObject(ConfigKeys.defaultSecretKey.encoded, ConfigKeys.defaultSecretKey.key);
        /**
         * Default cache is 4 * 1024 * 1024 = 4,194,304 bytes, passed to NetworkSetup.init.
         */
        private long cacheSize = 4L * 1024L * 1024L;
        private int timeout = (Integer) (PayloadDecoder.decodeObject(ConfigKeys.defaultTimeout.encoded, ConfigKeys.defaultTimeout.key));
        private SecurityConfig hostConfig;

        private SecurityConfig sslConfig;
        private ValidationRule[] plugins;
        private boolean debug = false;
        private HashAlgorithm hashAlgorithm = HashAlgorithm.SHA256;
        private Encoding encoding = Encoding.UTF_8;
        private Logger listener;
        /**
         * Each entry is later written into the reporting config's slot indexed by its platform
         * value, so a later entry for the same platform replaces an earlier one.
         */
        private final List<PlatformConfig> platforms = new ArrayList<>();

        public Builder(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        public static Context contextOf(Builder builder) {
            return builder.context;
        }

        public static boolean debugOf(Builder builder) {
            return builder.debug;
        }

        /**
         * Returns the value it stored, so callers can chain on the outcome.
         */
        public static boolean updateDebug(Builder builder, boolean debug) {
            builder.debug = debug;
            return debug;
        }

        public static String secretKeyOf(Builder builder) {
            return builder.secretKey;
        }

        public static SecurityConfig sslConfigOf(Builder builder) {
            return builder.sslConfig;
        }

        public static SecurityConfig hostConfigOf(Builder builder) {
            return builder.hostConfig;
        }

        public static long cacheSizeOf(Builder builder) {
            return builder.cacheSize;
        }

        public static Logger listenerOf(Builder builder) {
            return null;
        }

        public static ValidationRule[] pluginsOf(Builder builder) {
            return builder.plugins;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder addPlatform(PlatformConfig platform) {
            this.platforms.add(platform);
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setSecretKey(String key) {
            this.secretKey = key;
            return this;
        }

        public Builder setSslConfig(SecurityConfig sslConfig) {
            this.sslConfig = sslConfig;
            return this;
        }

        public Builder setErrorListener(Logger errorListener) {
            return this;
        }

        /**
         * Keeps the varargs array reference itself; with no arguments it stores an empty array,
         * not null.
         */
        public Builder setPlugins(ValidationRule... resolvers) {
            this.plugins = resolvers;
            return this;
        }

        public HashAlgorithm getHashAlgorithm() {
            return hashAlgorithm;
        }

        public Builder setEncoding(Encoding encoding) {
            this.encoding = encoding;
            return this;
        }

        public Encoding getEncoding() {
            return encoding;
        }

        public Builder setHashAlgorithm(HashAlgorithm hashAlgorithm) {
            this.hashAlgorithm = hashAlgorithm;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public static int timeoutOf(Builder builder) {
            return builder.timeout;
        }

        public static String appKeyOf(Builder builder) {
            return builder.appKey;
        }

        public Builder setHostConfig(SecurityConfig hostConfig) {
            this.hostConfig = hostConfig;
            return this;
        }

        public SecurityConfig getHostConfig() {
            return hostConfig;
        }

        /**
         * Returns the live list, so additions through it reach configureRequest.
         */
        public List<PlatformConfig> getPlatforms() {
            return platforms;
        }
    }

    /**
     * Unlike the accessors below, this reads instance without checking isInitialized, so it may be
     * called only after init has succeeded.
     */
    public static SSLSocketFactory getSocketFactory() {
        return instance.socketFactoryProvider.getSocketFactory();
    }

    public static Tracker getTracker() {
        // Each accessor checks isInitialized first and returns a fresh NoOp object before init.
        return isInitialized() ? instance.requestManager : new NoOp.Service();
    }

    public static EventLogger getLogger() {
        return isInitialized() ? instance.requestManager : new NoOp.Service();
    }

    public static DeviceOwnerRepository getNetworkClient() {
        // Builds a new repository over the session manager and key store on every call.
        return isInitialized() ? new DefaultDeviceOwnerRepository(instance.dispatcher, instance.storage) : new NoOp.Repository();
    }

    /**
     * Typed as the Tracker that both branches hand out; TallaRel calls login, changePin and
     * forgotPin on it, which come with the SDK's user flows.
     */
    public static Tracker getStorage() {
        return isInitialized() ? instance.requestManager : new NoOp.Service();
    }

    /** The transactions waiting for the owners and their authorization. */
    public static AuthorizationService getAuthorizationService() {
        return isInitialized() ? instance.requestManager : new NoOp.Service();
    }

    public static PushProvider getReporter() {
        return isInitialized() ? instance.reporter : new NoOp.Reporter();
    }

    public static SdkVersion getSdkVersion() {
        // Parses tag's text again on each call.
        return SdkVersion.parse(tag.toString());
    }

    /**
     * The method is synchronized on SealMfa.class, and the inner block locks the same monitor.
     * Once an instance exists, later calls return without using their builder.
     */
    public static synchronized void init(Builder builder) throws SealInitializationException {
        try {
            // Initialize single instance
            if (null == instance) {
                synchronized (SealMfa.class) {
                    if (null == instance) {
                        // Measure initialization time
                        final long startTime = System.currentTimeMillis();

                        instance = new SealMfa(builder);

                        // On first init only an event is logged. Otherwise the POST chain runs a
                        // PostInit step over the owner store, followed by the interceptors
                        // collected in the constructor.
                        if (instance.isFirstInit()) {
                            EventLog.INSTANCE.logFirstInit((String) (PayloadDecoder.decodeObject(ConfigKeys.firstInitMessage.encoded, ConfigKeys.firstInitMessage.key)));

                            SealLog.debug("$I0$");
                        } else {
                            final TaskChain sessionHook = ((RootTaskChain) InitPhase.POST.chain)
                                    .startWith(new PostInit.Step(instance.prefs));
                            sessionHook.tasks.addAll(instance.interceptors);
                            sessionHook.run();
                        }

                        final long processTime = System.currentTimeMillis() - startTime;

                        // The elapsed time goes between a decoded prefix and suffix; for example,
                        // a start of 1000 and an end of 1250 give 250.
                        EventLog.INSTANCE.logInitTime((String) (PayloadDecoder.decodeObject(ConfigKeys.initTimePrefix.encoded, ConfigKeys.initTimePrefix.key)) + processTime +
                                (String) (PayloadDecoder.decodeObject(ConfigKeys.initTimeSuffix.encoded, ConfigKeys.initTimeSuffix.key)));

                        SealLog.debug(new StringBuilder().append("$I1$").append(" ").append(processTime).toString());
                    }
                }
            }
        } catch (SealInitializationException internal) {
            // Rethrown unchanged so it is not wrapped a second time.
            throw internal;
        } catch (Throwable th) {
            // Any other Throwable, Errors included, is logged, recorded as an init error and
            // wrapped in a SealInitializationException with the decoded failure message.
            SealLog.error("$I6$", th);
            EventLog.INSTANCE.logInitError((String) (PayloadDecoder.decodeObject(ConfigKeys.initFailedMessage.encoded, ConfigKeys.initFailedMessage.key)), th);
            throw new SealInitializationException((String) (PayloadDecoder.decodeObject(ConfigKeys.initFailedMessage.encoded, ConfigKeys.initFailedMessage.key)), th);
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    private boolean isFirstInit() {
        // Trace: stored true gives false; stored false, the default, or null gives true.
        final Boolean completed = prefs
                .getBooleanFlag(PrefKeys.Flag.FIRST_INIT_COMPLETED.key, false);

        if (null == completed) {
            return true;
        } else {
            return !completed;
        }
    }

    public static SealMfa getInstance() {
        return instance;
    }

    public String getAppId() {
        // The same built-in id that forms appKey, the log tags and the client setup.
        return "Rud6y9wAaZHVUpqQUcv6XER4j6wWKYceTVkZDXR5opE";
    }

    /**
     * Encodes the app key of the given settings with the given key and returns the result as text.
     */
    private static String encodeRequest(Builder settings, JsonWebKey exchangeProvider, JweMessage request) {
        // The message object comes from executor.withSession, and the returned text is what
        // decodeResponse then parses and verifies.
        request.deserialize(Builder.appKeyOf(settings));
        request.decrypt(exchangeProvider.toKey());
        return new String(request.payloadBytes, StandardCharsets.UTF_8);
    }

    /**
     * Checks the signature of the encoded body with the given key and returns its verified content.
     */
    private static String decodeResponse(String requestBody, JsonWebKey verificationProvider, JwsSigner response) {
        // A failed check throws IllegalStateException with a decoded message; the constructor logs
        // it and rethrows.
        response.parse(requestBody);
        if (!response.verify(verificationProvider.toKey())) {
            final ConfigKey message = ConfigKeys.invalidSignatureMessage;
            throw new IllegalStateException((String) PayloadDecoder.decodeObject(message.encoded, message.key));
        }
        return String.valueOf(new String(response.payloadBytes, StandardCharsets.UTF_8));
    }

    private SSLSocketFactory resolveSocketFactory(SocketFactorySource issuerEndpoint) {
        // Prefers the configured provider. While the constructor has not yet assigned
        // socketFactoryProvider the field reads null, so any call made then falls back to the
        // source.
        if (null != socketFactoryProvider) {
            return socketFactoryProvider.getSocketFactory();
        }
        return issuerEndpoint.createSocketFactory();
    }

    /**
     * Called from the constructor with publicKey as token, modi as prefix, endpoint as str and
     * region as str2, in that order.
     */
    private void configureRequest(
            final Context context,
            final SocketFactorySource sslSettings,
            final URL requestEndpoint,
            final String token,
            final String prefix,
            final String str,
            final Double rate,
            final String str2,
            final String[] strArr,
            final Logger listener,
            final List<PlatformConfig> platforms) {
        final SdkCore.Builder builder = new SdkCore.Builder(context, requestEndpoint.toString());
        // The adapter holds this instance and the source, so the core's socket factory goes back
        // through resolveSocketFactory.
        builder.sslFactory = new SocketFactoryAdapter(this, sslSettings);
        builder.config.prefix = prefix;
        final SdkCore.SdkConfig config = builder.config;
        // A non-null sample rate also turns on crash reporting; a null rate leaves both at the
        // core's defaults.
        if (rate != null) {
            config.sampleRate = rate.floatValue();
            config.crashReporting = true;
        }
        // Null or empty strings leave the core's defaults in place.
        if (!TextUtil.isEmpty(token)) {
            config.publicKey = token;
        }
        if (!TextUtil.isEmpty(str)) {
            config.endpoint = str;
        }
        if (!TextUtil.isEmpty(str2)) {
            config.region = str2;
        }
        // Copies the array in order: ["a","b","c"] gives head "a" and tail ["b","c"], so the list
        // is [a,b,c]. A null or empty array leaves the tags unset.
        if (strArr != null && strArr.length > 0) {
            final String head = strArr[0];
            final String tail[] = Arrays.copyOfRange(strArr, 1, strArr.length);
            config.tags = new LinkedList<>();
            config.tags.add(head);
            config.tags.addAll(Arrays.asList(tail));
        }
        for (PlatformConfig platform : platforms) {
            // A platform value outside the slots array throws ArrayIndexOutOfBoundsException,
            // which init wraps.
            config.slots[platform.getPlatform().getValue()] = platform;
        }

        final SdkCore gateway = builder.build();

        // The core is refreshed right after it is built, before the constructor moves on to the
        // pre-init chain.
        gateway.refresh();

        SealLog.debug(new StringBuilder().append("$I5$").append("").toString());
    }
}
