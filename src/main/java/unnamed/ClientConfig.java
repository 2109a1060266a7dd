package unnamed;

/**
 * Lost internal of Play services (the client settings a service client is built with), written from its callers (ClientFactory): only the members
 * they use (none beyond the type).
 */
public class ClientConfig {
}
