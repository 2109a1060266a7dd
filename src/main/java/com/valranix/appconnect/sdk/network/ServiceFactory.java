package com.valranix.appconnect.sdk.network;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.network.converter.NullSafeRetrofitConverterFactoryWrapper;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectCertificatePinningConfig;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectTrustPolicyConfig;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.SetMap;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import com.valranix.moshi.Moshi;

import unnamed.BaseUrl;
import unnamed.CertificatePinSet;
import unnamed.DefaultConverters;
import unnamed.Durations;
import unnamed.ExecutorCallAdapterFactory;
import unnamed.HttpCache;
import unnamed.HttpCallAdapter;
import unnamed.HttpClient;
import unnamed.Java8CallAdapters;
import unnamed.Java8Converters;
import unnamed.MoshiConverters;
import unnamed.RestClient;
import unnamed.RuntimePlatform;
import unnamed.ServiceInvocationHandler;
import unnamed.TlsPlatform;

/**
 * Factory class to create services.
 */
final class ServiceFactory {

    /**
     * Client instance to create services.
     */
    private final RestClient retrofit;

    /**
     * Map holds services created.
     */
    private final ConcurrentHashMap<Class<?>, Object> serviceCache = new ConcurrentHashMap<>();

    /**
     * Constructor of class.
     *
     * @param connectConfig {@link AppConnectConfig}
     * @param remoteConfig  {@link RemoteConfig}
     * @param moshi         {@link Moshi}
     * @param cacheDir      cache directory
     * @param appVersion    version of the AppConnect SDK
     * @param logger        {@link Logger} to print out logs.
     */
    public ServiceFactory(@NonNull AppConnectConfig connectConfig,
                          @NonNull RemoteConfig remoteConfig,
                          @NonNull Moshi moshi,
                          @NonNull File cacheDir,
                          @NonNull String appVersion,
                          @NonNull Logger logger) {
        // Responses are cached in cacheDir, all three timeouts use seconds, and failed connections
        // are retried.
        final HttpClient.Builder clientBuilder = new HttpClient.Builder();
        clientBuilder.cache = new HttpCache(cacheDir);
        final TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout = Durations.toTimeout(unit);
        clientBuilder.readTimeout = Durations.toTimeout(unit);
        clientBuilder.writeTimeout = Durations.toTimeout(unit);
        clientBuilder.retryOnConnectionFailure = true;
        // Headers are added ahead of gzip in the interceptor list, so compression handles a
        // request that already carries the SDK key, version and framework.
        final SdkHeaderInterceptor headerInterceptor = new SdkHeaderInterceptor(
                connectConfig.getSdkKey(),
                appVersion,
                connectConfig.getFramework());
        final ArrayList interceptors = clientBuilder.interceptors;
        interceptors.add(headerInterceptor);
        interceptors.add(new GzipRequestInterceptor(remoteConfig, logger));
        // Registered as a network interceptor, so it logs the request as sent, after the
        // application interceptors above.
        clientBuilder.networkInterceptors.add(new MultipartLoggingInterceptor(logger));
        // Pinning is applied first, then trust policy; both change and return the same builder.
        final HttpClient.Builder configuredBuilder = applyTrustPolicy(
                applyCertificatePinning(
                        clientBuilder,
                        connectConfig.getNetworkConfig().getCertificatePinningConfig()
                ),
                connectConfig.getNetworkConfig().getTrustPolicyConfig());

        final RuntimePlatform platform = RuntimePlatform.current;
        final ArrayList converterFactories = new ArrayList<>();
        final ArrayList callAdapterFactories = new ArrayList<>();
        final String serverUrl = connectConfig.getServerUrl();
        // A server URL is required; null fails here with "baseUrl == null".
        Objects.requireNonNull(serverUrl, "baseUrl == null");
        final BaseUrl baseUrl = BaseUrl.parse(serverUrl);
        final List<String> pathSegments = baseUrl.pathSegments;
        // The base URL must end in "/", meaning its last path segment is empty: a path of /api/
        // passes, /api throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        final HttpClient okHttpClient = new HttpClient(configuredBuilder);
        if (moshi == null) {
            throw new NullPointerException("moshi == null");
        }
        // The Moshi converter is wrapped by the null-safe wrapper and is the only converter added
        // besides the defaults and Java 8 ones.
        final NullSafeRetrofitConverterFactoryWrapper converterFactory =
                NullSafeRetrofitConverterFactoryWrapper.create(new MoshiConverters(moshi));
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);

        // Callbacks run on the platform's default callback executor.
        final Executor callbackExecutor = platform.defaultCallbackExecutor();
        final ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        final ExecutorCallAdapterFactory executorCallAdapterFactory = new ExecutorCallAdapterFactory(callbackExecutor);
        // Kept as 0 or 1 so it can size the converter list: one added converter + one default + 1
        // = 3 on Java 8 platforms.
        final int java8Supported = platform.java8Supported ? 1 : 0;
        // On Java 8 platforms the Java 8 call adapter comes before the executor adapter; the
        // executor adapter is always last.
        adapterFactories.addAll(java8Supported != 0
                ? Arrays.asList(new HttpCallAdapter.Factory[]{Java8CallAdapters.instance, executorCallAdapterFactory})
                : Collections.singletonList(executorCallAdapterFactory));
        // Order is defaults first, then the Moshi wrapper, then Java 8 converters.
        final ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + java8Supported);
        allConverterFactories.add(new DefaultConverters());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(java8Supported != 0
                ? Collections.singletonList(Java8Converters.instance)
                : Collections.emptyList());

        // Lists are wrapped unmodifiable, so the client's factories cannot change after
        // construction.
        retrofit = new RestClient(okHttpClient, baseUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(adapterFactories), callbackExecutor);
    }

    private static HttpClient.Builder applyCertificatePinning(
            final HttpClient.Builder builder,
            final AppConnectCertificatePinningConfig config) {
        // Disabled pinning installs the default pinner.
        if (!config.isEnabled()) {
            final CertificatePinSet defaultPinner = CertificatePinSet.defaultPinner;
            if (defaultPinner == null) {
                throw new NullPointerException("certificatePinner == null");
            }
            builder.certificatePinner = defaultPinner;
        } else {
            // Each hostname/certificate pair becomes one pin; insertion order is kept.
            final ArrayList<CertificatePinSet.Pin> pins = new ArrayList<>();
            final SetMap<String, String> certificates = config.getCertificates();

            for (final String hostname : certificates.getKeySet()) {
                for (final String certificate : certificates.get(hostname)) {
                    // A null hostname throws only once it has a certificate; a null key with an
                    // empty set passes.
                    if (hostname == null) {
                        throw new NullPointerException("pattern == null");
                    }
                    pins.add(new CertificatePinSet.Pin(hostname, certificate));
                }
            }

            builder.certificatePinner = new CertificatePinSet(new LinkedHashSet<>(pins), null);
        }

        return builder;
    }

    private static HttpClient.Builder applyTrustPolicy(
            final HttpClient.Builder builder,
            final AppConnectTrustPolicyConfig config) {
        // With the policy disabled the builder is returned unchanged; otherwise each setting
        // applies only when supplied.
        if (!config.isEnabled()) return builder;

        if (config.getSocketFactory() != null) {
            final SocketFactory socketFactory = config.getSocketFactory();
            if (socketFactory == null) {
                throw new NullPointerException("socketFactory == null");
            }
            // A plain socket factory must not be an SSLSocketFactory; that throws
            // IllegalArgumentException.
            if (socketFactory instanceof SSLSocketFactory) {
                throw new IllegalArgumentException("socketFactory instanceof SSLSocketFactory");
            }
            builder.socketFactory = socketFactory;
        }

        // The SSL factory is applied only together with a trust manager; either one alone is
        // ignored.
        if (config.getSslSocketFactory() != null
                && config.getX509TrustManager() != null) {
            final SSLSocketFactory sslSocketFactory = config.getSslSocketFactory();
            final X509TrustManager x509TrustManager = config.getX509TrustManager();
            if (sslSocketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            if (x509TrustManager == null) {
                throw new NullPointerException("trustManager == null");
            }
            builder.sslSocketFactory = sslSocketFactory;
            // The chain cleaner is built from the same trust manager, so chain handling matches
            // the custom trust.
            builder.certificateChainCleaner = TlsPlatform.current.buildChainCleaner(x509TrustManager);
        }

        if (config.getHostnameVerifier() != null) {
            final HostnameVerifier hostnameVerifier = config.getHostnameVerifier();
            if (hostnameVerifier == null) {
                throw new NullPointerException("hostnameVerifier == null");
            }
            builder.hostnameVerifier = hostnameVerifier;
        }

        return builder;
    }

    /**
     * Creates service for given class.
     *
     * @param clazz class for service.
     * @return service object.
     */
    @NonNull
    @CheckResult
    public <T> T create(@NonNull final Class<T> clazz) {
        // Concurrent first calls may each build a proxy; the later put replaces the earlier one in
        // the cache.
        Object service = serviceCache.get(clazz);
        if (service == null) {
            final RestClient client = retrofit;
            // Only interfaces can be served; classes throw IllegalArgumentException.
            if (!clazz.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // The service interface and all its super interfaces must not be generic.
            final ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
            deque.add(clazz);
            // Breadth-first walk over the interface and every super-interface; the message names
            // the generic one and, if inherited, the requested interface.
            while (!deque.isEmpty()) {
                final Class<?> candidate = deque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    final StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(candidate.getName());
                    if (candidate != clazz) {
                        builder.append(" which is an interface of ");
                        builder.append(clazz.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(deque, candidate.getInterfaces());
            }
            // Eager validation loads every non-default, non-static method now, so a bad
            // declaration fails at create time instead of on first call.
            if (client.validateEagerly) {
                final RuntimePlatform platform = RuntimePlatform.current;
                for (final Method method : clazz.getDeclaredMethods()) {
                    if (!(platform.java8Supported && method.isDefault())
                            && !Modifier.isStatic(method.getModifiers())) {
                        client.loadServiceMethod(method);
                    }
                }
            }
            service = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz},
                    new ServiceInvocationHandler(client, clazz));
            serviceCache.put(clazz, service);
        }

        // The cache is keyed by clazz, so the stored proxy implements T.
        return (T) service;
    }
}
