package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ObserverHolder): only the members they use.
 */
public final class ObserverAdapters {
    public interface Adapter extends GoogleMapDelegate.Observer {
    }
}
