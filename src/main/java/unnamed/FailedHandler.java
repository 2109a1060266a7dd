package unnamed;

/**
 * Lost internal of Play services (told when a service client could not connect), written from its callers (Api):
 * only the type.
 */
public interface FailedHandler {
}
