package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (InactivityDisconnectTask): only the members they use.
 */
public abstract class ServiceTask {
    public ServiceTask(ServiceContext p0) {
    }

    public abstract void run();
}
