package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (AdVisibilityIncrementTask, AppInstanceIdRunnable, InactivityDisconnectTask): only the members they use.
 */
public abstract class ServiceHolder {
    public s58 h;
    public ServiceLogger i;
    public t59 l;
    public ServiceLogger logger;
    public Store p;

    public static void checkInitialized(ServiceLogger p0) {
    }

    public static void j(s58 p0) {
    }

    public static void j(t59 p0) {
    }

    public static void k(Store p0) {
    }

    public static void l(ServiceLogger p0) {
    }

    public static void prepare(ServiceLogger p0) {
    }

    public abstract MeasurementServiceClient getServiceClient();
}
