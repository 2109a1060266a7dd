package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Lost internal of a bundled library, written from its callers (KmlInfoWindowAdapter): only the members they use.
 */
public class MapMarker {
    public final MarkerDelegate delegate;

    public MapMarker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public final String getTitle() {
        try {
            return delegate.getTitle();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
