/*
 * Abstracts where a Transport and an SSLSocketFactory come from; each implementation decides what
 * release frees.
 */
package unnamed;

import javax.net.ssl.SSLSocketFactory;

public interface SocketProvider {
    Transport getTransport();
    SSLSocketFactory getSocketFactory();
    void release();
}
