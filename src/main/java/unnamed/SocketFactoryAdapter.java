package unnamed;

import io.codevo.odea.sealmfa.SealMfa;

import javax.net.ssl.SSLSocketFactory;

/**
 * Hands the Octopus core the Seal MFA SDK's TLS socket factory: the SDK's socket provider once it
 * exists, else one the source builds.
 */
public final class SocketFactoryAdapter implements Provider<SSLSocketFactory> {
    public final SealMfa sdk;
    public final SocketFactorySource source;

    public SocketFactoryAdapter(SealMfa sdk, SocketFactorySource source) {
        this.sdk = sdk;
        this.source = source;
    }

    @Override
    public SSLSocketFactory get() {
        return SealMfa.socketFactoryFor(sdk, source);
    }
}
