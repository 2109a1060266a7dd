/*
 * Builds and holds the SDK's core services. The constructor sets up only the event bus, three
 * latches and the request buffer, and createReplacement later reads the SDK configuration and
 * wires the rest together in a fixed order, each service receiving ones made before it. Getters
 * such as getConfig, getState and getRegistry return fields that stay null until that wiring has
 * run. The task and query methods return objects that have already failed with an
 * IllegalStateException. Inner listeners count down the latches when their events arrive, and one
 * first stores the received digests.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;

import io.codevo.odea.octopus.provider.OctopusInitProvider;

import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;

import unnamed.AppContext;
import unnamed.AppInfo;
import unnamed.ArrayStore;
import unnamed.AudioModeMonitor;
import unnamed.CallStateMonitor;
import unnamed.ConfigEvent;
import unnamed.Defaults;
import unnamed.DeviceRegistrar;
import unnamed.DeviceTask;
import unnamed.DigestEvent;
import unnamed.DigestStorage;
import unnamed.ErrorMessages;
import unnamed.Event;
import unnamed.EventBus;
import unnamed.EventBus2;
import unnamed.EventListener;
import unnamed.FailedQueryResult;
import unnamed.InfoCollector;
import unnamed.InfoProvider;
import unnamed.InitEvent;
import unnamed.Logger2;
import unnamed.OisConfigStore;
import unnamed.PropertiesResolver;
import unnamed.Provider;
import unnamed.QueryResult;
import unnamed.Reporter;
import unnamed.RequestListener;
import unnamed.Scheduler;
import unnamed.SdkCore;
import unnamed.SdkState;
import unnamed.SessionState;
import unnamed.SslContexts;
import unnamed.StorageKeys;
import unnamed.TrustConfig;

public final class OctopusManager extends SdkCore {
    /** The context provided when this instance was created. */
    public final Context context;
    /**
     * Built with 1 and shared with DeviceRegistrar and Reporter below.
     */
    public final AppInfo appInfo = new AppInfo(1);
    /**
     * Holds the event bus, taken from OctopusInitProvider when one was set there and otherwise
     * created on the default executor; many services built below receive it.
     */
    public final EventBus settings;
    /** Buffers outgoing requests on a per-second basis. */
    public final BatchBuffer<ApiRequest> pool;
    /** Released when the initial event has been received. */
    public final CountDownLatch readyLatch;
    /** Released once the received digests have been handled. */
    public final CountDownLatch cacheLatch;
    /** Released when the configuration event has been received. */
    public final CountDownLatch configLatch;
    /**
     * This field and the service fields after it stay null until createReplacement assigns them.
     */
    public PreferenceStore preferenceStore;
    /** Stores the received digests. */
    public DigestStorage store;
    public KeyPairStore requestContext;
    public CryptoHelper requestFactory;
    public ApiRequestClient dispatcher;
    public FileUploader fileUploader;
    public CallStateMonitor profileManager;
    public ParameterManager connectionPool;
    public DeviceRegistrar controller;
    public Reporter reporter;
    public SessionState tracker;
    public Scheduler scheduler;
    public EventDispatcher sampler;

    /**
     * Constructs a new instance.
     *
     * @param context the context which provides access to system functions.
     */
    public OctopusManager(Context context) {
        EventBus bus = OctopusInitProvider.eventBus;
        this.settings = bus != null ? bus : new EventBus(ThreadPools.defaultExecutor);
        this.readyLatch = new CountDownLatch(1);
        this.cacheLatch = new CountDownLatch(1);
        this.configLatch = new CountDownLatch(1);
        // The DequeCleaner consumer leaves queued requests untouched when the buffer hands the
        // queue over.
        this.pool = new BatchBuffer<>(TimeUnit.SECONDS, new DequeCleaner());
        this.context = context;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final DeviceRegistrar getConfig() {
        return this.controller;
    }

    @Override
    public final EventBus getSettings() {
        return this.settings;
    }

    @Override
    public final UUID getInstallId() {
        // Created from a random UUID on the first call and returned unchanged on later calls.
        if (this.installId == null) {
            this.installId = UUID.randomUUID();
        }
        return this.installId;
    }

    @Override
    public final SdkState getState() {
        return this.scheduler;
    }

    @Override
    public final EventDispatcher getRegistry() {
        return this.sampler;
    }

    @Override
    public final DeviceTask getProvider(PropertiesResolver resolver) {
        // Returns the task of a fresh ErrorFuture, which has already failed; the resolver is
        // ignored.
        return (DeviceTask) new ErrorFuture<>().task;
    }

    @Override
    public final QueryResult query(String key) {
        // Fails every query, whatever the key, with an IllegalStateException carrying the message
        // from ErrorMessages.
        return new FailedQueryResult(new IllegalStateException((String) ErrorMessages.illegalStateMessage.get()));
    }

    @Override
    public final DeviceTask getScheduler() {
        // Like getProvider, this hands back a task that has already failed.
        return (DeviceTask) new ErrorFuture<>().task;
    }

    @Override
    public final DeviceTask getExecutor() {
        return (DeviceTask) new ErrorFuture<>().task;
    }

    @Override
    public final void shutdown() {

    }

    @Override
    public final SdkCore createReplacement() {
        Context context = this.context;
        try {
            // When a fallback instance already exists, no services are built and this instance is
            // returned as it is.
            if (fallbackInstance != null) {
                Logger2.log("#PHAW20#");
                return this;
            }
            final OisConfigStore oisConfigReader = initialize(context, "");
            // Blocks the calling thread with no timeout until the store releases its loaded latch;
            // an interrupt lands in the catch below.
            oisConfigReader.loadedLatch.await();
            SdkConfig oisConfig = oisConfigReader.config;
            // Without a config no service is built, so the getters backed by these fields keep
            // returning null.
            if (oisConfig == null) {
                Logger2.logError("#PHAW15#", null);
                return this;
            }
            // The builder supplies the context, config and SSL socket factory provider that the
            // logger setup, key store and initDispatcher read.
            Builder builder = new Builder(context, oisConfig);
            Logger2.configure(
                    context, oisConfig.appKey, oisConfig.tags, oisConfig.securityConfigName, builder.sslFactory);
            Logger2.log("#PHAW03#");
            InfoProvider initInfoProvider = OctopusInitProvider.infoProvider;
            // Reuses an info provider set on OctopusInitProvider, otherwise makes one over this
            // instance's bus.
            InfoProvider infoProvider =
                    (initInfoProvider != null
                            ? initInfoProvider
                            : new InfoProvider(context, this.settings));
            this.preferenceStore =
                    new PreferenceStore(context, oisConfig.deviceId, oisConfig.securityConfigName);
            // Must exist before the key store, event logger and parameter manager, which all take it.
            this.store = new DigestStorage(context, this.preferenceStore);
            // The digest storage is created first, so the key store receives it.
            this.requestContext =
                    new KeyPairStore(
                            builder.context, oisConfig.publicKey, this.preferenceStore, this.store);
            // Takes the key store, so it must follow it, and initDispatcher reads this field, so
            // the dispatcher call must come after it.
            this.requestFactory = new CryptoHelper(this.requestContext);
            initDispatcher(builder);
            EventBus2 eventLogger =
                    new EventBus2(context, infoProvider, this.settings, this.store);
            // Request events reach the event logger through a listener wrapped with the default
            // executor.
            this.dispatcher.listeners.add(
                    new ApiRequestClient.ExecutorListener(
                            ThreadPools.defaultExecutor, new RequestListener(eventLogger)));
            // Built before the call state monitor, session state, audio mode monitor and
            // registrar, each of which takes it.
            this.connectionPool =
                    new ParameterManager(this.preferenceStore, this.store, this.settings);
            this.fileUploader = new FileUploader(oisConfig.appKey, this.requestContext);
            this.profileManager =
                    new CallStateMonitor(
                            context,
                            this.settings,
                            this.preferenceStore,
                            this.connectionPool);
            this.tracker =
                    new SessionState(this.settings, this.connectionPool, this.preferenceStore);
            // No field keeps this monitor.
            new AudioModeMonitor(
                    context,
                    new InfoCollector(infoProvider, this.settings),
                    this.connectionPool,
                    this.settings);
            // Takes almost every service made above, so it must come near the end; getConfig
            // returns it.
            this.controller =
                    new DeviceRegistrar(
                            this.requestContext,
                            this.dispatcher,
                            this.fileUploader,
                            this.profileManager,
                            this.preferenceStore,
                            this.appInfo,
                            this.connectionPool,
                            this.settings,
                            this.store,
                            this.tracker);
            // Needs the registrar, so it follows it.
            this.reporter = new Reporter(context, this.controller, this.appInfo, this.preferenceStore);
            this.scheduler = new Scheduler();
            // The scheduler and this dispatcher are what getState and getRegistry return.
            this.sampler = new EventDispatcher(new Defaults());
            return this;
        } catch (Exception e) {
            // Any failure, interruption included, is logged and this partly built instance is
            // returned; fields assigned before the failure keep their values.
            Logger2.logError("#PHAW04#", e);
            return this;
        }
    }

    /**
     * Returns true if this instance should be replaced by the given instance.
     *
     * @param that the instance to compare to.
     * @return whether this instance should be replaced.
     */
    @Override
    public final boolean shouldReplace(SdkCore that) {
        // Replacement is due only when the other core is an AppContext.
        return that instanceof AppContext;
    }

    /**
     * Initializes {@link #dispatcher} for use.
     *
     * @param builder the builder for this instance.
     */
    public final void initDispatcher(Builder builder) {
        // Starts the buffer's flush schedule before the client that receives this buffer is built.
        this.pool.scheduleFlush();
        // No extra certificates are given, so the trust config holds an empty list next to the
        // config tags.
        List<X509Certificate> certificates = Collections.emptyList();
        SdkConfig config = builder.config;
        TrustConfig trustConfig = new TrustConfig(certificates, config.tags);
        SSLContext trustManager = SslContexts.create(trustConfig);
        SslSocketFactoryProvider defaultFactory = new SslSocketFactoryProvider(trustManager);
        Provider<SSLSocketFactory> builderFactory = builder.sslFactory;
        // A factory set on the builder wins; the factory from the SSL context is still passed on
        // separately as the default, and it yields null when the context is null.
        Provider<SSLSocketFactory> sslFactory = builderFactory != null ? builderFactory : defaultFactory;
        // The client also gets a pinning config made from the same trust config, and the shared
        // request buffer.
        this.dispatcher =
                new ApiRequestClient(
                        this.requestFactory,
                        config.appKey,
                        sslFactory,
                        defaultFactory,
                        new CertificatePinning.PinConfig(trustConfig),
                        this.context,
                        this.pool);
    }

    /** A task source which fails right away. */
    public static final class ErrorFuture<T> extends ArrayStore {
        public ErrorFuture() {
            // The exception is set at construction, so anything reading the task finds it already
            // failed.
            super(3);
            setException(new IllegalStateException((String) ErrorMessages.illegalStateMessage.get()));
        }
    }

    /** Stores the received digests and releases the cache latch. */
    public final class CacheWriteListener implements EventListener {
        @Override
        public final void onEvent(Event event) {
            // A null digest map skips storage, but the latch below is still released.
            Map<String, Date> digest = ((DigestEvent) event).digests;
            if (digest != null) {
                DigestStorage digestStorage = store;
                // Throws NullPointerException here, outside the try, if the storage has not been
                // created yet.
                digestStorage.getClass();
                try {
                    // Serialized as [key, milliseconds] pairs, so a key "a" with a date 5000 ms
                    // after the epoch becomes [["a",5000]], then written as platform-default bytes
                    // under the key from StorageKeys.
                    JSONArray e = new JSONArray();
                    for (Map.Entry<String, Date> value : digest.entrySet()) {
                        e.put(
                                new JSONArray().put(value.getKey()).put(value.getValue().getTime()));
                    }
                    digestStorage.write((String) StorageKeys.digestKey.get(), e.toString().getBytes());
                } catch (Exception ex) {
                }
            }

            // Reached after storage succeeds, fails or is skipped, since any exception inside the
            // try is dropped.
            cacheLatch.countDown();
        }
    }

    /** Releases the ready latch when the initial event arrives. */
    public final class InitLatchListener implements EventListener {
        @Override
        public final void onEvent(Event event) {
            // Any other event type fails this cast with ClassCastException before the latch is
            // released.
            InitEvent initEvent = (InitEvent) event;
            readyLatch.countDown();
        }
    }

    /** Releases the config latch when the configuration event arrives. */
    public final class ConfigLatchListener implements EventListener {
        @Override
        public final void onEvent(Event event) {
            // Any other event type fails this cast before the latch is released.
            ConfigEvent config = (ConfigEvent) event;
            configLatch.countDown();
        }
    }
}
