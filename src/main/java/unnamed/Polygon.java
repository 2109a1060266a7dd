package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (PolygonCollection): only the members they use.
 */
public class Polygon {
    public Polygon.Delegate delegate;

    public Polygon(Polygon.Delegate delegate) {
        this.delegate = delegate;
    }

    public static abstract class Delegate {
        /** Removes the polygon from its map. */
        public abstract void zzo() throws android.os.RemoteException;
    }
}
