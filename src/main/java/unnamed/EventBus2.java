package unnamed;

/**
 * The Octopus SDK's event logger (OctopusManager builds it, CommandRouter is given it); here only the
 * proxy information PermissionPackageProvider's signer lookup takes.
 */
public final class EventBus2 {
    public Object proxyInfo;
}
