package unnamed;

/** Hands NetworkSetup the Seal server's config. */
public final class ServiceConfigSource {
    public final ServiceConfig config;

    public ServiceConfigSource(ServiceConfig config) {
        this.config = config;
    }
}
