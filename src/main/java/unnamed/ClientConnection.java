package unnamed;

/**
 * Lost internal of Play services (a client's connection and its legacy callbacks), written from its callers (Api):
 * the legacy callbacks are passed where the connection handlers are taken.
 */
public interface ClientConnection {
    interface Callbacks extends ConnectedHandler {
    }

    interface FailureCallbacks extends FailedHandler {
    }
}
