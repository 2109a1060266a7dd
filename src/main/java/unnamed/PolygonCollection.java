/*
 * Tracks polygons drawn through GoogleMapDelegate and routes their clicks to listeners on the
 * items that created them. A PolygonItem adds a polygon through the map delegate and passes it to
 * add; clicks are resolved through allObjects back to that item. Remote failures surface as the
 * unchecked RuntimeRemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class PolygonCollection extends MapCollectionBase
        implements GoogleMapDelegate.PolygonListener {

    public final class PolygonItem extends MapCollectionBase.MapItemBase {

        public GoogleMapDelegate.PolygonListener listener;

        public final Polygon addPolygon(PolygonOptions options) {
            GoogleMapDelegate googleMap = PolygonCollection.this.map;
            googleMap.getClass();
            Polygon polygon;
            try {
                // A null options object is rejected before any remote call is made.
                if (options == null) {
                    throw new NullPointerException("PolygonOptions must not be null");
                }
                polygon = new Polygon(googleMap.delegate.addPolygon(options));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // The polygon is passed to add only after the remote call succeeds, so a failed call
            // leaves nothing recorded.
            add(polygon);
            return polygon;
        }
    }

    public PolygonCollection(GoogleMapDelegate googleMap) {
        super(googleMap);
    }

    @Override
    public final void remove(Object item) {
        Polygon polygon = (Polygon) item;
        polygon.getClass();
        try {
            polygon.delegate.zzo();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onPolygonClick(Polygon polygon) {

        // Clicks on polygons not mapped to an item, or whose item has no listener, are ignored.
        PolygonItem item = (PolygonItem) this.allObjects.get(polygon);
        if (item != null) {
            GoogleMapDelegate.PolygonListener listener = item.listener;
            if (listener != null) {
                listener.onPolygonClick(polygon);
            }
        }
    }

    @Override
    public void clear() {
        try {
            if (map == null) {
                return;
            }
            // Installs a PolygonCallback around this collection as the map's click listener; with
            // no map, nothing happens.
            map.delegate.setOnPolygonClickListener(new PolygonCallback(this));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
