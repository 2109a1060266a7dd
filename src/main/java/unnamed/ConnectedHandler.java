package unnamed;

/**
 * Lost internal of Play services (told when a service client has connected), written from its callers (Api): only
 * the type.
 */
public interface ConnectedHandler {
}
