package unnamed;

/**
 * Lost internal of Play services (the callback told when a service client connects), written from its callers (ClientFactory): only the members
 * they use (none beyond the type).
 */
public interface ConnectedCallback {
}
