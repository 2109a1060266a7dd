package unnamed;

/**
 * Lost internal of Play services (the listener told when a service client fails to connect), written from its callers (ClientFactory): only the members
 * they use (none beyond the type).
 */
public interface FailedConnectionListener {
}
