package unnamed;

/** The query settings PermissionPackageProvider is given: the proxy information its signer lookup takes. */
public final class EventBus2 {
    public final Object proxyInfo;

    public EventBus2(Object proxyInfo) {
        this.proxyInfo = proxyInfo;
    }
}
