/*
 * Builds a map layer from a stream that holds either a KMZ zip archive or plain KML. The
 * constructor reads the stream as a zip first, parsing the first .kml entry and decoding every
 * other entry as a bitmap. If the stream has no zip entry, it rewinds and parses the whole stream
 * as KML. In both cases the parsed styles, style maps, placemarks, folders and ground overlays go
 * into a KmlRenderer, which becomes this layer's renderer. finishLoading must run afterwards: it
 * merges styles, creates a map object for each feature and starts icon and overlay downloads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.facebook.react.uimanager.ThemedReactContext;
import com.google.maps.android.data.geojson.BiMultiMap;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class KmzLoader extends LayerBase {
    public KmzLoader(GoogleMapDelegate googleMap, InputStream ins, ThemedReactContext context, MarkerHandler markerHandler, PolygonHandler polygonHandler, PolylineHandler polylineHandler, GroundOverlayHandler groundOverlayHandler) throws XmlPullParserException, IOException {
        super(1);
        KmlRenderer kmlRenderer = new KmlRenderer(googleMap,
                context, markerHandler, polygonHandler, polylineHandler, groundOverlayHandler);
        // This aliases the renderer's featureStyles map, so placemarks added through it become the
        // renderer's features.
        BiMultiMap styleMapper = kmlRenderer.featureStyles;
        BufferedInputStream bis = new BufferedInputStream(ins);
        // Marking lets the stream rewind at the non-zip branch. BufferedInputStream only honours
        // reset while no more than 1024 bytes have been read past this mark.
        bis.mark(1024);
        ZipInputStream zis = new ZipInputStream(bis);

        try {
            try {
                ZipEntry zipEntry = zis.getNextEntry();
                // A null first entry means the stream is not a readable zip archive, so it is
                // treated as raw KML.
                if (zipEntry != null) {
                    Map<String, Bitmap> imageCache = new HashMap<>();
                    // This stays null until the first .kml entry is parsed, which makes any later
                    // .kml entries fall through to the bitmap branch.
                    ResourceXmlState kmlKeyHolder = null;

                    while(true) {
                        // The loop stops only when getNextEntry runs out of entries, and the
                        // result is assembled at that point.
                        if (zipEntry == null) {
                            if (kmlKeyHolder == null) {
                                // An archive made only of images, with no .kml entry, is rejected.
                                throw new IllegalArgumentException("KML not found in InputStream");
                            }

                            HashMap<String, KmlStyle> styles = kmlKeyHolder.parsers;
                            HashMap<String, String> styleMaps = kmlKeyHolder.strings;
                            HashMap<KmlPlacemark, Object> placemarks = kmlKeyHolder.attributes;
                            ArrayList<KmlFolder> kmlContainers = kmlKeyHolder.entries;
                            HashMap<KmlGroundOverlayKey, KmlGroundOverlay> groundOverlays = kmlKeyHolder.resources;
                            kmlRenderer.parsedStyles = styles;
                            kmlRenderer.styleMaps = styleMaps;
                            // Placemarks arrive as keys with null values. finishLoading later
                            // replaces each value with the map object it creates.
                            styleMapper.putAll(placemarks);
                            kmlRenderer.folders = kmlContainers;
                            kmlRenderer.groundOverlays = groundOverlays;
                            // Decoded images are copied into the renderer's image cache, keyed by
                            // their archive entry name.
                            Iterator<Map.Entry<String, Bitmap>> imageIterator = imageCache.entrySet().iterator();

                            while(imageIterator.hasNext()) {
                                Map.Entry<String, Bitmap> entry = imageIterator.next();
                                String url = entry.getKey();
                                Bitmap image = entry.getValue();
                                kmlRenderer.imageCache.entries.put(url, image);
                            }

                            break;
                        }

                        // The extension check ignores case, so "doc.KML" matches. Only the first
                        // match is parsed as KML.
                        if (kmlKeyHolder == null && zipEntry.getName().toLowerCase().endsWith(".kml")) {
                            kmlKeyHolder = parseKml(zis);
                        } else {
                            // Each non-KML entry is decoded straight from the zip stream.
                            // decodeStream returns null for data that is not an image, and such
                            // entries are only logged.
                            Bitmap bitmap = BitmapFactory.decodeStream(zis);
                            if (bitmap != null) {
                                imageCache.put(zipEntry.getName(), bitmap);
                            } else {
                                Log.w("KmlLayer", "Unsupported KMZ contents file type: " + zipEntry.getName());
                            }
                        }

                        zipEntry = zis.getNextEntry();
                    }
                } else {
                    // Rewinds to the mark so the parser also sees the bytes the zip probe
                    // consumed.
                    bis.reset();
                    ResourceXmlState placemarksx = parseKml(bis);
                    HashMap<String, KmlStyle> stylesx = placemarksx.parsers;
                    HashMap<String, String> styleMapsx = placemarksx.strings;
                    HashMap<KmlPlacemark, Object> attrs = placemarksx.attributes;
                    ArrayList<KmlFolder> containerx = placemarksx.entries;
                    HashMap<KmlGroundOverlayKey, KmlGroundOverlay> groundOverlayx = placemarksx.resources;
                    kmlRenderer.parsedStyles = stylesx;
                    kmlRenderer.styleMaps = styleMapsx;
                    styleMapper.putAll(attrs);
                    kmlRenderer.folders = containerx;
                    kmlRenderer.groundOverlays = groundOverlayx;
                }
                // The renderer is stored only after parsing succeeds; any earlier exception leaves
                // it unset.
                this.renderer = kmlRenderer;
            } finally {
                // All three streams are closed on both success and failure.
                ins.close();
                bis.close();
                zis.close();
            }
        } catch (Throwable e) {
            // Checked exceptions such as XmlPullParserException pass through unchanged, without
            // being wrapped.
            throw rethrow(e);
        }

    }


    /**
     * Makes one pass over the pull-parser events. Each recognised start tag is handed to a
     * sub-parser that consumes that element, and the result is added to the matching collection of
     * the returned holder.
     */
    public static ResourceXmlState parseKml(FilterInputStream is) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        // A null encoding lets the parser detect the encoding from the XML declaration.
        parser.setInput(is, null);
        ResourceXmlState kmlKeyHolder = new ResourceXmlState(parser);
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                // Unsupported elements are skipped together with their whole subtree, so their
                // children are never read as top-level tags.
                if (parser.getName().matches("altitude|altitudeModeGroup|altitudeMode|begin|bottomFov|cookie|displayName|displayMode|end|expires|extrude|flyToView|gridOrigin|httpQuery|leftFov|linkDescription|linkName|linkSnippet|listItemType|maxSnippetLines|maxSessionLength|message|minAltitude|minFadeExtent|minLodPixels|minRefreshPeriod|maxAltitude|maxFadeExtent|maxLodPixels|maxHeight|maxWidth|near|NetworkLink|NetworkLinkControl|overlayXY|range|refreshMode|refreshInterval|refreshVisibility|rightFov|roll|rotationXY|screenXY|shape|sourceHref|state|targetHref|tessellate|tileSize|topFov|viewBoundScale|viewFormat|viewRefreshMode|viewRefreshTime|when")) {
                    ResourceXmlState.skipElement(parser);
                }
                // Folder and Document elements become top-level containers in the holder's entries
                // list.
                if (parser.getName().matches("Folder|Document")) {
                    KmlFolder folder = KmlUtils.parseDocument(parser);
                    kmlKeyHolder.entries.add(folder);
                }
                if (parser.getName().equals("Style")) {
                    KmlStyle style = KmlStyleParser.parseStyle(parser);
                    // Styles are keyed by their id, so a later Style with the same id replaces an
                    // earlier one.
                    kmlKeyHolder.parsers.put(style.id, style);
                }
                if (parser.getName().equals("StyleMap")) {
                    HashMap<String, String> styleMap = KmlStyleParser.parseStyleMap(parser);
                    kmlKeyHolder.strings.putAll(styleMap);
                }
                if (parser.getName().equals("Placemark")) {
                    KmlPlacemark placemark = KmlPlacemarkParser.parsePlacemark(parser);
                    // The null value is a placeholder that finishLoading fills with the created
                    // map object.
                    kmlKeyHolder.attributes.put(placemark, null);
                }
                if (parser.getName().equals("GroundOverlay")) {
                    KmlGroundOverlayKey groundOverlay = KmlPlacemarkParser.parseGroundOverlayKey(parser);
                    kmlKeyHolder.resources.put(groundOverlay, null);
                }
            }
        }
        // The null key holds a default style. finishLoading falls back to it when a placemark's
        // styleUrl has no matching style.
        kmlKeyHolder.parsers.put(null, new KmlStyle());
        return kmlKeyHolder;
    }

    /**
     * Styles must be merged and style maps resolved before features are built, because the feature
     * loop looks styles up in the merged map.
     */
    public final void finishLoading() {
        KmlRendererBase rendererLocal = (KmlRendererBase) this.renderer;
        // Only a KmlRenderer can be finished; any other renderer type throws.
        if (rendererLocal instanceof KmlRenderer) {
            KmlRenderer kmlRep = (KmlRenderer) rendererLocal;
            // The flag is set before the feature loop because each feature is built only while
            // loaded is true.
            kmlRep.loaded = true;
            kmlRep.activeFolders = kmlRep.folders;
            HashMap<String, KmlStyle> stylesMap = kmlRep.styles;
            // Parsed styles overwrite any existing styles that share an id.
            stylesMap.putAll(kmlRep.parsedStyles);

            // Style maps are resolved into stylesMap here, so styleUrl lookups below also find
            // aliased styles.
            KmlRendererBase.applyStyleMaps(kmlRep.styleMaps, stylesMap);
            kmlRep.applyGroundOverlays(kmlRep.groundOverlays, kmlRep.activeFolders);
            kmlRep.applyFolders(kmlRep.activeFolders, true);

            BiMultiMap<KmlFeature> featureStyles = kmlRep.featureStyles;
            Iterator featureIterator = featureStyles.keySet().iterator();

            while (featureIterator.hasNext()) {
                KmlFeature kmlFeature = (KmlFeature) featureIterator.next();
                // Point features are always rejected: no point style is available.
                if (kmlFeature instanceof KmlPoint) {
                    throw new IllegalArgumentException("Point style cannot be null");
                }

                Object placemark = null;
                if (kmlRep.loaded) {
                    // A feature that has its own entry in featureStyles has that style applied
                    // before its geometry is created.
                    if (featureStyles.containsKey(kmlFeature)) {
                        kmlRep.applyFeatureStyle(featureStyles.get(kmlFeature));
                    }

                    KmlGeometry geometry = kmlFeature.geometry;
                    // Features with no geometry get no map object, and null is stored for them
                    // below.
                    if (geometry != null) {
                       if (kmlFeature instanceof KmlPlacemark) {
                            boolean isVisible = true;
                            if (kmlFeature.hasProperty("visibility")) {
                                // A visibility of "0" hides the placemark and any other integer
                                // shows it. A value that is not numeric throws
                                // NumberFormatException.
                                isVisible = Integer.parseInt(kmlFeature.getProperty("visibility")) != 0;
                            }

                            // Starts from the default style and switches only when the styleUrl
                            // names a style that exists. For example, "#red" with no entry keeps
                            // the default.
                            KmlStyle style = stylesMap.get(null);
                            String styleId = kmlFeature.styleUrl;
                            if (stylesMap.get(styleId) != null) {
                                style = stylesMap.get(styleId);
                            }

                            KmlPlacemark placemarkFeature = (KmlPlacemark) kmlFeature;
                            placemark = kmlRep.createPlacemark(placemarkFeature, geometry, style, placemarkFeature.extra, isVisible);
                        } else {
                            // Features with geometry that are not placemarks are built through
                            // createFeature, without style or visibility handling.
                            placemark = kmlRep.createFeature(kmlFeature, geometry);
                        }
                    }
                }

                // Records the created object, or null, against the feature key.
                featureStyles.put(kmlFeature, placemark);
            }

            // The flag makes icon downloads start once. Each URL is removed after its task is
            // scheduled, so the set ends up empty.
            if (!kmlRep.iconsLoading) {
                kmlRep.iconsLoading = true;
                Iterator<String> iter1 = kmlRep.iconUrls.iterator();

                while (iter1.hasNext()) {
                    String url = iter1.next();
                    kmlRep.new ImageLoadTask(url).execute(new String[0]);
                    iter1.remove();
                }
            }
            // Overlay downloads use the same start-once guard and drain their own URL set.
            if (!kmlRep.overlaysLoading) {
                kmlRep.overlaysLoading = true;
                Iterator<String> iter2 = kmlRep.overlayUrls.iterator();

                while (iter2.hasNext()) {
                    String url = iter2.next();
                    kmlRep.new OverlayLoadTask(url).execute(new String[0]);
                    iter2.remove();
                }
            }

            // Cached bitmaps are cleared only when no requests are pending; while any are
            // outstanding the cache is kept.
            if (kmlRep.pendingRequests == 0 && kmlRep.imageCache != null) {
                HashMap<String, Bitmap> entries = kmlRep.imageCache.entries;
                if (!entries.isEmpty()) {
                    entries.clear();
                }
            }
        } else {
            throw new UnsupportedOperationException("Stored renderer is not a KmlRenderer");
        }
    }

    // Rethrows any throwable unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
