package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (InactivityDisconnectTask): only the members they use.
 */
public abstract class ServiceConnection {
    public Object holder;

    public void checkState() {
    }

    public void disconnect() {
    }

    public abstract boolean isActive();
}
