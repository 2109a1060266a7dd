/*
 * Holds five collections filled while reading a resource: placemarks, containers, styles by id,
 * style maps and ground overlays. All of them start empty, and the constructor ignores its parser
 * argument. skipElement moves an XmlPullParser past one whole element. It counts start tags (event
 * 2) up and end tags (event 3) down, starting from depth 1.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.gms.maps.model.GroundOverlay;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ResourceXmlState {

    public final HashMap<KmlPlacemark, Object> placemarks;
    public final ArrayList<KmlContainer> containers;
    public final HashMap<String, KmlStyle> styles;
    public final HashMap<String, String> styleMaps;
    public final HashMap<KmlGroundOverlayKey, GroundOverlay> groundOverlays;

    public ResourceXmlState(XmlPullParser ignored) {
        this.placemarks = new HashMap<>();
        this.containers = new ArrayList<>();
        this.styles = new HashMap<>();
        this.styleMaps = new HashMap<>();
        this.groundOverlays = new HashMap<>();
    }

    // Skips the current start tag together with all of its nested content.
    public static void skipElement(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Must be called while the parser is on a start tag; any other event throws
        // IllegalStateException.
        if (parser.getEventType() != 2) {
            throw new IllegalStateException();
        }
        // Example: starting at <a> in <a><b/></a>, depth is 2 at <b>, 1 at </b> and 0 at </a>,
        // leaving the parser on </a>.
        for (int depth = 1; depth != 0; ) {
            switch (parser.next()) {
                case 2:
                    depth++;
                    break;
                case 3:
                    depth--;
                    break;
                default:
                    break;
            }
        }
    }
}
