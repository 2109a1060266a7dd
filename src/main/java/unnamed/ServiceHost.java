package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (QueryCallable): only the members they use.
 */
public abstract class ServiceHost {
    public ServiceHost.Service service;

    public static abstract class Service {
        public DataStore store;

        public void checkReady() {
        }
    }
}
