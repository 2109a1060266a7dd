package unnamed;

import com.dradeno.dokatrust.ui.DokaTrustManager;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.TlsChannelCredentials;
import io.grpc.okhttp.OkHttpChannelBuilder;

/**
 * Builds the TLS channel to the DokaTrust server the manager is configured for
 * (overrideNetworkConfigurationBy): with the device's client certificate and key (mutual TLS) once
 * activated, server-authenticated only for the activation. The server is trusted through the
 * DokaTrust CA the app carries (raw resource dokatrust_ca), else the platform's trust store; every
 * call carries the host app's headers (setHeader).
 */
public final class SecureChannelBuilder {
    public ManagedChannel build(PrivateKey privateKey, X509Certificate certificate) throws Exception {
        DokaTrustManager manager = DokaTrustManager.Companion.getInstance();
        TlsChannelCredentials.Builder tls = TlsChannelCredentials.newBuilder();
        if (privateKey != null && certificate != null) {
            char[] password = "client".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(null, null);
            keyStore.setKeyEntry("client", privateKey, password, new X509Certificate[] {certificate});
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, password);
            tls.keyManager(keyManagers.getKeyManagers());
        }
        android.content.Context context = manager.getAppContext();
        int pinned = context == null ? 0 : context.getResources().getIdentifier("dokatrust_ca", "raw", context.getPackageName());
        if (pinned != 0) {
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            try (java.io.InputStream in = context.getResources().openRawResource(pinned)) {
                trusted.setCertificateEntry("dokatrust-ca", CertificateFactory.getInstance("X.509").generateCertificate(in));
            }
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(trusted);
            tls.trustManager(trust.getTrustManagers());
        }
        return OkHttpChannelBuilder.forAddress(manager.getHost(), manager.getPort(), tls.build())
                .intercept(new HeaderInterceptor(manager))
                .build();
    }

    /** Adds the manager's headers to each call. */
    static final class HeaderInterceptor implements ClientInterceptor {
        private final DokaTrustManager manager;

        HeaderInterceptor(DokaTrustManager manager) {
            this.manager = manager;
        }

        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
                CallOptions callOptions, Channel next) {
            return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
                @Override
                public void start(Listener<RespT> responseListener, Metadata headers) {
                    for (DtmHeader header : manager.getHeaders()) {
                        headers.put(Metadata.Key.of(header.getKey().toLowerCase(java.util.Locale.ROOT),
                                Metadata.ASCII_STRING_MARSHALLER), header.getValue());
                    }
                    super.start(responseListener, headers);
                }
            };
        }
    }
}
