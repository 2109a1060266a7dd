package unnamed;

/**
 * Lost internal of Play services' install API (the owner a remote call reports to), written from its
 * callers (RemoteCallProxy): only the members they use (none beyond the type).
 */
public interface ApiCallOwner {
}
