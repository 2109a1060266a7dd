package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MlSdkLoggerProvider, LazySupplier): only the members they use.
 */
public interface Provider2<T> {
    T get();
}
