package unnamed;

/** The factory ProviderAnnotation names for checks the SDK builds with its context and rules. */
public final class ProviderFactory {
    private ProviderFactory() {
    }
}
