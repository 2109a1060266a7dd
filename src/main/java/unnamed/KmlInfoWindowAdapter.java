/*
 * Builds the info-window content for a map marker. It inflates a layout, then fills its TextView
 * with the marker title rendered as HTML, followed by a line break and the snippet when the marker
 * has one. getInfoWindow always returns null.
 */
package unnamed;

import android.os.RemoteException;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.dratelix.odeabank.R;

public final class KmlInfoWindowAdapter implements MarkerMap.InfoWindowProvider {
    public final KmlRendererBase owner;

    public KmlInfoWindowAdapter(KmlRendererBase owner) {
        this.owner = owner;
    }

    @Override
    public final View getInfoContents(MapMarker markerInfo) {
        MarkerDelegate delegate = markerInfo.delegate;
        View content = LayoutInflater.from(this.owner.context).inflate(R.layout.amu_info_window, null);
        TextView title = (TextView) AppConnectInternal.findViewById(content, R.id.window);
        String snippet;
        try {
            snippet = delegate.getSnippet();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        if (snippet != null) {
            // Example: a title of "Park" and a snippet of "Open" give the HTML "Park<br>Open",
            // shown on two lines.
            StringBuilder builder = new StringBuilder().append(markerInfo.getTitle()).append("<br>");
            String currentSnippet;
            try {
                // The snippet is read from the delegate a second time rather than reusing the
                // first read.
                currentSnippet = delegate.getSnippet();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            title.setText(Html.fromHtml(builder.append(currentSnippet).toString()));
        } else {
            title.setText(Html.fromHtml(markerInfo.getTitle()));
        }
        return content;
    }

    @Override
    public final View getInfoWindow(MapMarker markerInfo) {
        return null;
    }
}
