package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.Pair;

/**
 * The Seal server's TLS socket factory: the client key store that the loader unlocks is its
 * mutual-TLS key, trusted with the given trust manager (the platform's when null). Without a key
 * store the source's own factory is used. The factory is built once and kept until release.
 */
public final class DefaultSocketProvider implements SocketProvider {
    public final SocketFactorySource source;
    public final KeyStoreLoader keyStoreLoader;
    public final X509TrustManager trustManager;
    public final Transport transport;
    private SSLSocketFactory socketFactory;

    public DefaultSocketProvider(SocketFactorySource source, KeyStoreLoader keyStoreLoader,
                                 X509TrustManager trustManager, Transport transport) {
        this.source = source;
        this.keyStoreLoader = keyStoreLoader;
        this.trustManager = trustManager;
        this.transport = transport;
    }

    @Override
    public Transport getTransport() {
        return transport;
    }

    @Override
    public synchronized SSLSocketFactory getSocketFactory() {
        if (socketFactory == null) {
            socketFactory = build();
        }
        return socketFactory;
    }

    private SSLSocketFactory build() {
        Pair<KeyStore, char[]> loaded = keyStoreLoader.loadKeyStore();
        KeyStore keyStore = loaded.getFirst();
        if (keyStore == null) {
            return source.createSocketFactory();
        }
        try {
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, loaded.getSecond());
            TrustManager[] trustManagers = trustManager != null ? new TrustManager[]{trustManager} : null;
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void release() {
        socketFactory = null;
    }
}
