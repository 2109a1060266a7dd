package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ObserverHolder, PolygonCollection, KmzLoader): only the members they use.
 */
public abstract class GoogleMapDelegate {
    public interface Observer {
    }

    public Remote delegate;

    public interface PolygonListener {
        void onPolygonClick(Polygon polygon);
    }

    /** The map's remote delegate. */
    public interface Remote {
        Polygon.Delegate addPolygon(com.google.android.gms.maps.model.PolygonOptions options) throws android.os.RemoteException;

        void setOnPolygonClickListener(PolygonCallback callback) throws android.os.RemoteException;
    }
}
