package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ObserverHolder, PolygonCollection, KmzLoader): only the members they use.
 */
public abstract class GoogleMapDelegate {
    public interface Observer {
    }
}
