/*
 * Provider2 whose get asks its transport source, on every call, for a transport named
 * FIREBASE_ML_SDK that uses json payload encoding and IbanValidator.secondaryInstance.
 */
package unnamed;

public final class MlSdkLoggerProvider implements Provider2 {
    public final TransportSource transport;
    public MlSdkLoggerProvider(final DefaultTransportSource transport) {
        super();
        this.transport = transport;
    }

    @Override
    public final Object get() {
        final PayloadEncoding encoding = new PayloadEncoding("json");
        final IbanValidator secondaryInstance = IbanValidator.secondaryInstance;
        return this.transport.create("FIREBASE_ML_SDK", encoding, secondaryInstance);
    }
}
