package unnamed;

/**
 * Lost internal of Play services (told of a client's remote service), written from its callers (Api): only the type.
 */
public interface ServiceCallback {
}
