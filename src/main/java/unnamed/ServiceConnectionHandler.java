package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DisconnectNotifier): only the members they use.
 */
public abstract class ServiceConnectionHandler {
    public void onStatus(int p0, String p1) {
    }
}
