package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (PolygonCollection): only the members they use.
 */
public final class PolygonCallback {
    public final GoogleMapDelegate.PolygonListener listener;

    public PolygonCallback(GoogleMapDelegate.PolygonListener listener) {
        this.listener = listener;
    }
}
