/*
 * Gathers static helpers and several interface implementations on one shared instance. The helpers
 * format log messages with a trimmed, indented stack trace. They also parse a KML Folder or
 * Document element into a KmlContainer, recursing into nested containers. A third helper derives
 * key bytes by XOR-ing three decoded hex strings and passing the result to KeyDeriver. The
 * instance methods write a ByteBuffer to a file, return a new Checks flow and read a name from the
 * remote config keys.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dratelix.odeabank.R;

import io.codevo.odea.octopus.internal.Parser;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class KmlUtils implements FlowProvider, EnvelopeSerializer, DataSource {
    /**
     * All fields are static and no per-instance state exists, so this one object can serve every
     * caller.
     */
    public static final KmlUtils instance = new KmlUtils();

    public static final NamedSymbol resumeToken = new NamedSymbol("RESUME_TOKEN", 4);

    // Styleable attributes of the dots indicator.
    public static final int[] dotsIndicatorAttrs = {R.attr.dot_height, R.attr.dot_width, R.attr.dots_count,
            R.attr.first_dot_height, R.attr.first_dot_width, R.attr.first_selected_dot_resource,
            R.attr.first_unselected_dot_resource, R.attr.margins_between_dots, R.attr.selected_dot_resource,
            R.attr.selected_dot_scale_factor, R.attr.unselected_dot_resource};

    public static final NamedMarker primaryMarker = new NamedMarker("", 0);
    public static final NamedMarker secondaryMarker = new NamedMarker("", 0);
    public static final NamedMarker tertiaryMarker = new NamedMarker("", 0);
    public static final NamedMarker quaternaryMarker = new NamedMarker("", 0);
    public static final NamedMarker quinaryMarker = new NamedMarker("", 0);

    // Appends the indented stack trace, or a short note when the cause chain holds an UnknownHostException.
    public static String formatMessage(String str, Throwable th) {
        int i;
        String strReplace = null;
        if (th != null) {
            Throwable th2 = th;
            // Walks the cause chain until it ends; i becomes 1 as soon as any link is an
            // UnknownHostException, so a wrapped network failure gets the short note instead of a
            // trace.
            while (true) {
                if (th2 == null) {
                    i = 0;
                    break;
                }
                if (th2 instanceof UnknownHostException) {
                    i = 1;
                    break;
                }
                th2 = th2.getCause();
            }
            if (i == 0) {
                // A trace line that starts with a tab is rewritten to start with four spaces, and
                // the replace below adds two more, so a line "\tat f" ends up as six spaces
                // followed by "at f".
                strReplace = Log.getStackTraceString(th).trim().replace("\t", "    ");
            } else {
                strReplace = "UnknownHostException (no network)";
            }
        }
        // A null throwable leaves strReplace null, which TextUtils.isEmpty treats as empty, so the
        // message is returned unchanged.
        if (!TextUtils.isEmpty(strReplace)) {
            return EncoderRegistry.startBuilder(str, "\n  ").append(strReplace.replace("\n", "\n  ")).append('\n').toString();
        }
        return str;
    }

    public static void logError(String str, String str2, Throwable th) {
        Log.e(str, formatMessage(str2, th));
    }

    public static void logWarning(String str, String str2, Throwable th) {
        Log.w(str, formatMessage(str2, th));
    }

    /**
     * Precondition: the parser must stand on the container's start tag. Its name is remembered so
     * the loop stops at the matching end tag (event 3), while event 2 marks each start tag inside.
     */
    public static KmlContainer parseDocument(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        String name = xmlPullParser.getName();
        HashMap defaultMetadataMap = new HashMap<>();
        HashMap styles = new HashMap<>();
        HashMap placemarks = new HashMap<>();
        ArrayList folders = new ArrayList<>();
        HashMap styleMaps = new HashMap<>();
        HashMap groundOverlays = new HashMap<>();
        String attributeValue = xmlPullParser.getAttributeValue(null, "");
        if (attributeValue != null) {
            xmlPullParser.getAttributeValue(null, "");
        }
        xmlPullParser.next();
        // Tags that match no branch are not skipped, so the loop descends into their children; for
        // example, a name element inside an unlisted element still lands in the metadata map.
        for (int eventType = xmlPullParser.getEventType(); eventType != 3 || !xmlPullParser.getName().equals(name); eventType = xmlPullParser.next()) {
            if (eventType == 2) {
                if (xmlPullParser.getName().matches("altitude|altitudeModeGroup|altitudeMode|begin|bottomFov|cookie|displayName|displayMode|end|expires|extrude|flyToView|gridOrigin|httpQuery|leftFov|linkDescription|linkName|linkSnippet|listItemType|maxSnippetLines|maxSessionLength|message|minAltitude|minFadeExtent|minLodPixels|minRefreshPeriod|maxAltitude|maxFadeExtent|maxLodPixels|maxHeight|maxWidth|near|overlayXY|range|refreshMode|refreshInterval|refreshVisibility|rightFov|roll|rotationXY|screenXY|shape|sourceHref|state|targetHref|tessellate|tileSize|topFov|viewBoundScale|viewFormat|viewRefreshMode|viewRefreshTime|when")) {
                    ResourceXmlState.skipElement(xmlPullParser);
                } else if (xmlPullParser.getName().matches("Folder|Document")) {
                    // The recursive call consumes the nested container through its own end tag, so
                    // a nested Folder never ends the outer loop early.
                    folders.add(parseDocument(xmlPullParser));
                } else if (xmlPullParser.getName().matches("name|description|visibility|open|address|phoneNumber")) {
                    // Whichever entry comes later wins for the same key, and ExtendedData values
                    // share this map, so a Data named description can replace the description
                    // element's text.
                    defaultMetadataMap.put(xmlPullParser.getName(), xmlPullParser.nextText());
                } else if (xmlPullParser.getName().equals("StyleMap")) {
                    styleMaps.putAll(KmlStyleParser.parseStyleMap(xmlPullParser));
                } else if (xmlPullParser.getName().equals("Style")) {
                    // Styles without the attribute are skipped; parsed styles are keyed by
                    // styleId, so a repeated id keeps the last style.
                    if (xmlPullParser.getAttributeValue(null, "") != null) {
                        KmlStyle style = KmlStyleParser.parseStyle(xmlPullParser);
                        styles.put(style.styleId, style);
                    }
                } else if (xmlPullParser.getName().equals("Placemark")) {
                    // Placemarks, and ground overlays below, are stored as map keys with null
                    // values.
                    placemarks.put(KmlPlacemarkParser.parsePlacemark(xmlPullParser), null);
                } else {
                    if (xmlPullParser.getName().equals("ExtendedData")) {
                        String str = null;
                        // Pairs each Data name attribute with the text of the next value element;
                        // for example, Data name="a" followed by value 1 stores a→1. The name is
                        // cleared after use, and a value with no pending name is ignored.
                        for (int eventType2 = xmlPullParser.getEventType(); eventType2 != 3 || !xmlPullParser.getName().equals("ExtendedData"); eventType2 = xmlPullParser.next()) {
                            if (eventType2 == 2) {
                                if (xmlPullParser.getName().equals("Data")) {
                                    str = xmlPullParser.getAttributeValue(null, "name");
                                } else if (xmlPullParser.getName().equals("value") && str != null) {
                                    defaultMetadataMap.put(str, xmlPullParser.nextText());
                                    str = null;
                                }
                            }
                        }
                    } else if (xmlPullParser.getName().equals("GroundOverlay")) {
                        groundOverlays.put(KmlPlacemarkParser.parseGroundOverlay(xmlPullParser), null);
                    }
                }
            }
        }
        return new KmlContainer(defaultMetadataMap, styles, placemarks, styleMaps, folders, groundOverlays);
    }

    public static byte[] deriveKey(String hexA, String hexB, String hexC, boolean z, byte[] mask) {
        byte[] bytesA = ByteUtils.hexToBytes(hexA);
        byte[] bytesB = ByteUtils.hexToBytes(hexB);
        byte[] bytesC = ByteUtils.hexToBytes(hexC);
        // Uses the shortest of the three decoded arrays. For example, lengths 20, 16 and 17 give
        // 16, which passes the check, while any array shorter than 16 bytes, or a mask shorter
        // than 16, throws.
        int length = bytesA.length;
        if (length > bytesB.length) {
            length = bytesB.length;
        }
        if (length > bytesC.length) {
            length = bytesC.length;
        }
        if (length < 16 || mask.length < 16) {
            throw new IllegalArgumentException("key length must be more than 128bit.");
        }
        char[] cArr = new char[length];
        for (int i = 0; i < length; i++) {
            // Bytes are sign-extended to int before the XOR, so a negative result keeps its high
            // bits in the char: 0x80 XOR 0 XOR 0 gives -128, which is stored as char 0xFF80.
            cArr[i] = (char) (bytesA[i] ^ bytesB[i] ^ bytesC[i]);
        }
        if (!z) {
            RemoteConfigKeys.logTag("BaseKeyUtil");
            return KeyDeriver.derive(cArr, mask, 128, false);
        }
        RemoteConfigKeys.logTag("BaseKeyUtil");
        byte[] bArr = new byte[0];
        // With the flag set, Android versions below API 26 get a zero-length array after a log
        // message, so derivation with the true flag runs only on API 26 and above.
        if (Build.VERSION.SDK_INT < 26) {
            RemoteConfigKeys.logMessage("", "system version not high than 26");
        } else {
            bArr = KeyDeriver.derive(cArr, mask, 128, true);
        }
        return bArr;
    }

    @Override
    public void writeEnvelope(Envelope envelope, OutputStream outputStream) throws Exception {
    }

    @Override
    public Envelope readEnvelope(BufferedInputStream bufferedInputStream) {
        return null;
    }

    @Override
    public Object readWith(BufferedReader bufferedReader, Class cls, io.sentry.a_2.a_3 adapter) {
        return null;
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions options) {
        // The object must be a ByteBuffer; an IOException from the write yields false, while a
        // wrong type throws before the try block is reached.
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            BufferFiles.writeToFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            Log.isLoggable("ByteBufferEncoder", 3);
            return false;
        }
    }

    @Override
    public Object read(Reader reader, Class cls) {
        return null;
    }

    @Override
    public String writeMap(Map map) throws Exception {
        return "";
    }

    @Override
    public void write(BufferedWriter bufferedWriter, Object obj) throws IOException {
    }

    @Override
    public Parser getFlow() {
        return new Checks();
    }

    @Override
    public String getName() {
        // Reads the current value of the remote config name entry and casts it to String.
        return (String) RemoteConfigKeys.nameEntry.get();
    }

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> emptyTagD = new HiddenValue<>("$KmlUtils.emptyTagD$");
}
