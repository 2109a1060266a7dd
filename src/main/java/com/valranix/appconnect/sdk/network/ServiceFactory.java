/*
 * Builds one OkHttp client and Retrofit instance from an SDK configuration, and hands out Retrofit
 * service proxies for API interfaces. The constructor sets up a cached client with fixed timeouts,
 * SDK header and gzip application interceptors, and a multipart-aware logging network interceptor.
 * It then applies certificate pinning and an optional custom trust policy, and binds the client to
 * the server URL with a null-safe Moshi converter. create builds each interface proxy on first
 * request and reuses it from a concurrent map. AppConnectServiceProvider keeps one factory per
 * instance id.
 */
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
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import com.squareup.moshi.Moshi;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Factory class to create services.
 */
final class ServiceFactory {

    /**
     * Client instance to create services.
     */
    private final Retrofit retrofit;

    /** Size of the HTTP response cache. */
    private static final long CACHE_SIZE_BYTES = 10L * 1024 * 1024;

    /** Connect, read and write timeout. */
    private static final long TIMEOUT_SECONDS = 30;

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
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The HTTP response cache lives in the given directory and holds up to 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        clientBuilder.cache(new Cache(cacheDir, CACHE_SIZE_BYTES));
        final TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write each time out after 30 seconds, and each limit applies on its
        // own.
        clientBuilder.connectTimeout(TIMEOUT_SECONDS, unit);
        clientBuilder.readTimeout(TIMEOUT_SECONDS, unit);
        clientBuilder.writeTimeout(TIMEOUT_SECONDS, unit);
        // OkHttp may silently retry a request on another route after a connection-level failure.
        clientBuilder.retryOnConnectionFailure(true);
        // Adds the SDK key, the SDK version string and the configured framework as request headers
        // on every call.
        final SdkHeaderInterceptor headerInterceptor = new SdkHeaderInterceptor(
                connectConfig.getSdkKey(),
                appVersion,
                connectConfig.getFramework());
        // Application interceptors run in the order they are added. The header interceptor runs
        // before the gzip interceptor, so the gzip step sees the request with the SDK headers
        // already set.
        final List<Interceptor> interceptors = clientBuilder.interceptors();
        interceptors.add(headerInterceptor);
        interceptors.add(new GzipRequestInterceptor(remoteConfig, logger));
        // As a network interceptor, the logger sees the request after both application
        // interceptors and once per actual network attempt, including retries.
        clientBuilder.networkInterceptors().add(new MultipartLoggingInterceptor(logger));
        // Both helpers return the same builder they were given, so pinning is applied first and
        // the trust policy then adds socket and TLS settings on top.
        final OkHttpClient.Builder configuredBuilder = applyTrustPolicy(
                applyCertificatePinning(
                        clientBuilder,
                        connectConfig.getNetworkConfig().getCertificatePinningConfig()
                ),
                connectConfig.getNetworkConfig().getTrustPolicyConfig());

        final String serverUrl = connectConfig.getServerUrl();
        Objects.requireNonNull(serverUrl, "baseUrl == null");
        // HttpUrl.get throws IllegalArgumentException for text that is not a valid http or https
        // URL.
        final HttpUrl baseUrl = HttpUrl.get(serverUrl);
        final List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        final OkHttpClient okHttpClient = configuredBuilder.build();
        if (moshi == null) {
            throw new NullPointerException("moshi == null");
        }
        // The Moshi converter is wrapped by the null-safe wrapper and is the only converter added
        // besides Retrofit's built-in ones.
        final NullSafeRetrofitConverterFactoryWrapper converterFactory =
                NullSafeRetrofitConverterFactoryWrapper.create(MoshiConverterFactory.create(moshi));
        // No call adapter is added, so service methods are expected to return Retrofit's own Call
        // type.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .build();
    }

    private static OkHttpClient.Builder applyCertificatePinning(
            final OkHttpClient.Builder builder,
            final AppConnectCertificatePinningConfig config) {
        // When pinning is disabled, CertificatePinner.DEFAULT pins nothing, and any earlier pinner
        // on the builder is replaced.
        if (!config.isEnabled()) {
            builder.certificatePinner(CertificatePinner.DEFAULT);
        } else {
            final CertificatePinner.Builder pins = new CertificatePinner.Builder();
            final SetMap<String, String> certificates = config.getCertificates();

            // Every hostname pattern is paired with each of its certificate pins. A host with two
            // pins adds two entries, and either pin is then accepted for that host.
            for (final String hostname : certificates.getKeySet()) {
                for (final String certificate : certificates.get(hostname)) {
                    if (hostname == null) {
                        throw new NullPointerException("pattern == null");
                    }
                    pins.add(hostname, certificate);
                }
            }

            // An enabled config with no certificates yields a pinner with no pins, which behaves
            // like the default.
            builder.certificatePinner(pins.build());
        }

        return builder;
    }

    private static OkHttpClient.Builder applyTrustPolicy(
            final OkHttpClient.Builder builder,
            final AppConnectTrustPolicyConfig config) {
        // When disabled, the builder is returned untouched, so OkHttp's default sockets, TLS and
        // hostname checks stay in place.
        if (!config.isEnabled()) return builder;

        if (config.getSocketFactory() != null) {
            final SocketFactory socketFactory = config.getSocketFactory();
            if (socketFactory == null) {
                throw new NullPointerException("socketFactory == null");
            }
            // This factory is for plain sockets. OkHttp layers TLS over them separately, so an
            // SSLSocketFactory is refused here.
            if (socketFactory instanceof SSLSocketFactory) {
                throw new IllegalArgumentException("socketFactory instanceof SSLSocketFactory");
            }
            builder.socketFactory(socketFactory);
        }

        // The TLS factory and trust manager are applied only as a pair. If only one of them is
        // configured, OkHttp's default TLS setup remains.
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
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager);
        }

        // A custom hostname verifier is applied independently of the TLS pair above.
        if (config.getHostnameVerifier() != null) {
            final HostnameVerifier hostnameVerifier = config.getHostnameVerifier();
            if (hostnameVerifier == null) {
                throw new NullPointerException("hostnameVerifier == null");
            }
            builder.hostnameVerifier(hostnameVerifier);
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
        // retrofit.create returns a new dynamic proxy on each call. The cache lets repeated getter
        // calls on AppConnectServiceProvider return the same proxy for an interface.
        Object service = serviceCache.get(clazz);
        if (service == null) {
            service = retrofit.create(clazz);
            serviceCache.put(clazz, service);
        }

        // The unchecked cast holds because the only values stored under clazz are results of
        // retrofit.create(clazz).
        return (T) service;
    }
}
