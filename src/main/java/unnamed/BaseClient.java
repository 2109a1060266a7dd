package unnamed;

/**
 * Lost internal of Play services (the base of the service clients), written from its callers (Api): only the
 * callbacks of its connection check.
 */
public interface BaseClient {
    interface ConnectCallbacks {
    }
}
