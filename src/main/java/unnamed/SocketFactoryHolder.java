package unnamed;

import javax.net.ssl.SSLSocketFactory;

/**
 * Lost internal of the Octopus SDK's remote log (the socket factory its uploads use), written from
 * its callers (RemoteLogger): only the members they use.
 */
public final class SocketFactoryHolder {
    public final ValueSupplier<SSLSocketFactory> factory;

    public SocketFactoryHolder(ValueSupplier<SSLSocketFactory> factory) {
        this.factory = factory;
    }
}
