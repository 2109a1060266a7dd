package unnamed;

/**
 * Lost internal of Google's data transport (a payload encoding by name), written from its callers
 * (MlSdkLoggerProvider): only the members they use.
 */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
