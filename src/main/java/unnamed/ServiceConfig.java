package unnamed;

import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The Seal server as SealMfa's start found it: its URL and the remote config's tags, with the key
 * and trust managers for its TLS (null for the platform's own).
 */
public final class ServiceConfig implements SocketFactorySource {
    public final URL endpoint;
    public final String[] tags;
    private final KeyManager[] keyManagers;
    private final TrustManager[] trustManagers;

    public ServiceConfig(URL endpoint, String[] tags, KeyManager[] keyManagers, TrustManager[] trustManagers) {
        this.endpoint = endpoint;
        this.tags = tags;
        this.keyManagers = keyManagers;
        this.trustManagers = trustManagers;
    }

    @Override
    public SSLSocketFactory createSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, trustManagers, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return String.valueOf(endpoint);
    }
}
