package unnamed;

/**
 * Lost internal of Google's data transport (the default transport source), written from its callers
 * (MlSdkLoggerProvider): only the members they use; the transport it makes no caller tells.
 */
public class DefaultTransportSource implements TransportSource {
    @Override
    public Object create(String name, PayloadEncoding encoding, Object transformer) {
        throw new UnsupportedOperationException();
    }
}
