package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MlSdkLoggerProvider): only the members they use.
 */
public interface Provider2 {
    Object get();
}
