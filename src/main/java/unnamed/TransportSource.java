package unnamed;

/**
 * Lost internal of Google's data transport (what makes a named transport for an encoding and a
 * payload transformer), written from its callers (MlSdkLoggerProvider): only the members they use.
 */
public interface TransportSource {
    Object create(String name, PayloadEncoding encoding, Object transformer);
}
