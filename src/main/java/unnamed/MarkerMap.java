package unnamed;

import android.view.View;

/**
 * Lost internal of a bundled library, written from its callers (KmlInfoWindowAdapter): only the members they use.
 */
public interface MarkerMap {
    interface InfoWindowProvider {
        View getInfoContents(MapMarker marker);

        View getInfoWindow(MapMarker marker);
    }
}
