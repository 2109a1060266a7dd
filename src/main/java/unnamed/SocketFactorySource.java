package unnamed;

import javax.net.ssl.SSLSocketFactory;

/** Builds a TLS socket factory for the Seal server from its own settings. */
public interface SocketFactorySource {
    SSLSocketFactory createSocketFactory();
}
