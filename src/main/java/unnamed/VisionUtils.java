/*
 * Gathers static helpers: byte-array concatenation, a verify-style argument check, bounding boxes
 * and rotated corner points for detected elements, and a lazily created component cache. It also
 * holds a one-time native library load, an XMP date parser, and a lookup that unwraps layered
 * descriptor-like sources. The two instances also act as a component factory that returns a new
 * xb8 on each create call, and as a resource transform that passes its input through unchanged.
 * The static block also builds twenty-two opaque ProtectedValue constants.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Trace;

import com.adobe.xmp.XMPException;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.soloader.SoLoader;
import com.google.android.gms.internal.vision.zzy;
import com.google.common.base.VerifyException;

import java.nio.ByteBuffer;
import java.util.SimpleTimeZone;

public final class VisionUtils implements ComponentRegistrar2, ComponentRegistrarInternal
{
    /**
     * Created on the first getCachedComponent call, under that method's class-level lock.
     */
    public static ComponentCache cache;
    public static final VisionUtils primaryInstance;
    public static final VisionUtils secondaryInstance;
    public static final ProtectedValue encodedValue1;
    public static final ProtectedValue encodedValue10;
    public static final ProtectedValue encodedValue11;
    public static final ProtectedValue encodedValue12;
    public static final ProtectedValue encodedValue13;
    public static final ProtectedValue encodedValue14;
    public static final ProtectedValue encodedValue15;
    public static final ProtectedValue encodedValue16;
    public static final ProtectedValue encodedValue17;
    public static final ProtectedValue encodedValue18;
    public static final ProtectedValue encodedValue19;
    public static final ProtectedValue encodedValue2;
    public static final ProtectedValue encodedValue20;
    public static final ProtectedValue encodedValue21;
    public static final ProtectedValue encodedValue22;
    public static final ProtectedValue encodedValue3;
    public static final ProtectedValue encodedValue4;
    public static final ProtectedValue encodedValue5;
    public static final ProtectedValue encodedValue6;
    public static final ProtectedValue encodedValue7;
    public static final ProtectedValue encodedValue8;
    public static final ProtectedValue encodedValue9;
    /**
     * volatile so that a value written by one thread is seen by others. Once it is true,
     * loadMapBufferSo returns at once.
     */
    public static volatile boolean soLoaded;
    
    static {
        primaryInstance = new VisionUtils();
        secondaryInstance = new VisionUtils();
        // Opaque encoded strings. Each is wrapped with second argument 0 and is not decoded in
        // this class.
        encodedValue1 = new ProtectedValue("p51a0oc4kG40DbeM/zwhmSqy1nmMWa2D7k/QoLrJ", 0);
        encodedValue2 = new ProtectedValue("Hdydaj15V9aOTGgpSWTePofqP8U8GA==", 0);
        encodedValue3 = new ProtectedValue("S0hEdGvtjsjY2LIgE+shM9FF4w==", 0);
        encodedValue4 = new ProtectedValue("EL7g4jAbKl6DLhW+RAWJ96GPTls7eg==", 0);
        encodedValue5 = new ProtectedValue("j4T5vq8hMwIcFAv9xzOG+QKpWACzews=", 0);
        encodedValue6 = new ProtectedValue("46k/dsMM9cpwOc4wsRVQN1GMlcHjasQxoHs=", 0);
        encodedValue7 = new ProtectedValue("zDOupOyWZBhfo1/nmIvx5UEeDBPM8FXjj+E=", 0);
        encodedValue8 = new ProtectedValue("n4CXCb8lXbUMEG5YzDHpQgmg", 0);
        encodedValue9 = new ProtectedValue("LSIFKA2Hz5S+svIJJcI8OeBX88Y=", 0);
        encodedValue10 = new ProtectedValue("bi9Mok6Khh79v7iZYs91s6RZvkwV", 0);
        encodedValue11 = new ProtectedValue("whanfuKzbcJRhlNez/Obag1iVJW8", 0);
        encodedValue12 = new ProtectedValue("cJfk51AyLlvjBxXEfHLa9b/jFwwOEULyZgc=", 0);
        encodedValue13 = new ProtectedValue("a3RBJEvRi5j45LQFY5R4MqUHt88R+w==", 0);
        encodedValue14 = new ProtectedValue("hRq/vqW/dQIWik2FifqGr0hvS1D7mBA=", 0);
        encodedValue15 = new ProtectedValue("B0z0KifpPpaU3B4CA6nJOsk4BMN4y1M+GdkBCUBPBQ==", 0);
        encodedValue16 = new ProtectedValue("CFg1cyj9/8+austwbsFTNoF92MQngMR4fYyDCRYOz7fCvp/smWu4yO/IsxM1jTlUgxz5mHbek2YeyMFQSFnEKiDYDAWUdc371/v4UQa4W2GSeZCZdpqjWR7Jw1NMXMItKNFJN7ckyg==", 0);
        encodedValue17 = new ProtectedValue("/r/XWt4aHeZtLy0GiCuN", 0);
        encodedValue18 = new ProtectedValue("pOCWx4RFXHs3cGaBq3PouQ3yIkiHAHar0w==", 0);
        encodedValue19 = new ProtectedValue("/Vx/ot35tR5uzJXmrd8a4lVW0yDkuJzdg4yN6NUkgw==", 0);
        encodedValue20 = new ProtectedValue("yFausOjzZAxbxkbhhfPO/VRzGQLpjm7wnIUDzNYkAL21", 0);
        encodedValue21 = new ProtectedValue("DUT6yi3hMHae1A6JVPqgi4BzUH4t", 0);
        encodedValue22 = new ProtectedValue("+wdrVduioelol4ADr6AUBU0t2/rU3ZERqc7AKN9fx1k=", 0);
    }
    
    /**
     * Sums all lengths first, so one ByteBuffer of exactly that size can be filled in order; {1,2}
     * and {3} give {1,2,3}. An empty outer array yields a new empty array. A single element is
     * returned as the same array object without copying, so later changes to it show in the
     * result. A null inner array throws NullPointerException in the length loop.
     */
    public static byte[] concatBytes(final byte[][] array) {
        int i = 0;
        for (int j = 0; j < array.length; ++j) {
            i += array[j].length;
        }
        byte[] array3;
        if (array.length == 0) {
            array3 = new byte[0];
        }
        else if (array.length != 1) {
            final ByteBuffer allocate = ByteBuffer.allocate(i);
            for (final byte[] src : array) {
                allocate.put(src);
            }
            array3 = allocate.array();
        }
        else {
            array3 = array[0];
        }
        return array3;
    }
    
    /**
     * Returns when b is true. Otherwise it throws Guava's VerifyException with a message built by
     * ArrayUtils.k from s and o.
     */
    public static void checkArgument(final boolean b, final String s, final Object o) {
        if (b) {
            return;
        }
        throw new VerifyException(ArrayUtils.k(s, o));
    }
    
    /**
     * Takes the minimum and maximum x and y over all corner points, giving an axis-aligned Rect
     * that encloses a possibly rotated shape. Example: corners (2,5), (8,3), (9,7), (3,9) give
     * left 2, top 3, right 9, bottom 9. With no corner points the Rect keeps the starting
     * extremes, for example left MAX_VALUE and right MIN_VALUE.
     */
    public static Rect getBoundingBox(final OcrElement ocrElement) {
        final Point[] cornerPoints = ocrElement.getCornerPoints();
        int left = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        for (final Point point : cornerPoints) {
            left = Math.min(left, point.x);
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
        }
        return new Rect(left, top, right, bottom);
    }
    
    /**
     * Synchronized on the class, so concurrent first calls create only one ComponentCache. The
     * entry for modelOptions comes from cache.d and is cast to the vision-common type.
     */
    public static synchronized com.google.android.gms.internal.mlkit_vision_common.a_2 getCachedComponent(final ModelOptions modelOptions) {
        if (VisionUtils.cache == null) {
            VisionUtils.cache = new ComponentCache();
        }
        return (com.google.android.gms.internal.mlkit_vision_common.a_2)VisionUtils.cache.d(modelOptions);
    }
    
    public static void loadMapBufferSo() {
        if (VisionUtils.soLoaded) {
            return;
        }
        // The flag is set before the load runs, so a repeat call from this point on skips straight
        // to the return.
        VisionUtils.soLoaded = true;
        // The systrace section and the React start and end markers bracket the load, so its
        // duration appears in traces.
        Trace.beginSection("ReadableMapBufferSoLoader.staticInit::load:mapbufferjni");
        ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_MAPBUFFER_SO_FILE_START);
        SoLoader.j(0, "mapbufferjni");
        ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_MAPBUFFER_SO_FILE_END);
        Trace.endSection();
    }
    
    // Corners of the rotated box: origin, along the width, opposite corner, along the height.
    public static Point[] toCornerPoints(final zzy zzy) {
        // zzy.e goes through toRadians, so it is taken in degrees. c scales the (cos, sin) step
        // from (a, b), and d scales the perpendicular (-sin, cos) step. Example: origin (0,0), c =
        // 10, d = 5, angle 90 gives corners (0,0), (0,10), (-5,10), (-5,0). The int casts truncate
        // toward zero rather than rounding to the nearest value.
        final Point[] array = new Point[4];
        final double sin = Math.sin(Math.toRadians(zzy.e));
        final double cos = Math.cos(Math.toRadians(zzy.e));
        array[0] = new Point(zzy.a, zzy.b);
        array[1] = new Point((int)(zzy.a + zzy.c * cos), (int)(zzy.b + zzy.c * sin));
        array[2] = new Point((int)(array[1].x - zzy.d * sin), (int)(array[1].y + zzy.d * cos));
        // Completes the parallelogram as corner0 + corner2 - corner1, using the already truncated
        // integer points.
        array[3] = new Point(array[0].x + array[2].x - array[1].x, array[0].y + array[2].y - array[1].y);
        return array;
    }
    
    /**
     * Parses an ISO 8601-style XMP date of the form YYYY-MM-DDThh:mm:ss.fraction followed by Z or
     * +hh:mm. Each field is stored in the builder, and the method returns as soon as the input
     * ends, so year-only, year-month and date-only strings are accepted. parseIndex receives a
     * per-field maximum and error message, and every bad separator throws XMPException with code
     * 5.
     */
    public static XmpDateBuilder parseXmpDate(final String s) throws XMPException {
        if (s == null || s.length() == 0) {
            throw new XMPException("Empty convert-string", 5);
        }
        final XmpDateBuilder xmpDateBuilder = new XmpDateBuilder();
        if (s.length() != 0) {
            final PathParser pathParser = new PathParser(s);
            // A leading '-' marks a negative year. It is skipped here, then checked again at index
            // 0 after the digits to negate the parsed value.
            if (pathParser.charAt(0) == '-') {
                pathParser.advance();
            }
            final int parseIndex = pathParser.parseIndex(9999, "Invalid year in date string");
            // Only '-' may follow the year.
            if (pathParser.hasNext() && pathParser.currentChar() != '-') {
                throw new XMPException("Invalid date string, after year", 5);
            }
            int year;
            if (pathParser.charAt(0) == '-') {
                year = -parseIndex;
            }
            else {
                year = parseIndex;
            }
            xmpDateBuilder.setYear(year);
            if (!pathParser.hasNext()) {
                return xmpDateBuilder;
            }
            pathParser.advance();
            final int parseIndex2 = pathParser.parseIndex(12, "Invalid month in date string");
            if (pathParser.hasNext() && pathParser.currentChar() != '-') {
                throw new XMPException("Invalid date string, after month", 5);
            }
            xmpDateBuilder.setMonth(parseIndex2);
            if (!pathParser.hasNext()) {
                return xmpDateBuilder;
            }
            pathParser.advance();
            final int parseIndex3 = pathParser.parseIndex(31, "Invalid day in date string");
            // The date and time parts are separated by 'T'.
            if (pathParser.hasNext() && pathParser.currentChar() != 'T') {
                throw new XMPException("Invalid date string, after day", 5);
            }
            xmpDateBuilder.setDay(parseIndex3);
            if (!pathParser.hasNext()) {
                return xmpDateBuilder;
            }
            pathParser.advance();
            xmpDateBuilder.setHour(pathParser.parseIndex(23, "Invalid hour in date string"));
            if (!pathParser.hasNext()) {
                return xmpDateBuilder;
            }
            // Minutes are read only after ':'. Otherwise the same character goes on to the seconds
            // and time-zone checks.
            if (pathParser.currentChar() == ':') {
                pathParser.advance();
                final int parseIndex4 = pathParser.parseIndex(59, "Invalid minute in date string");
                if (pathParser.hasNext() && pathParser.currentChar() != ':' && pathParser.currentChar() != 'Z' && pathParser.currentChar() != '+' && pathParser.currentChar() != '-') {
                    throw new XMPException("Invalid date string, after minute", 5);
                }
                xmpDateBuilder.setMinute(parseIndex4);
            }
            if (!pathParser.hasNext()) {
                return xmpDateBuilder;
            }
            if (!pathParser.hasNext()) {
                return xmpDateBuilder;
            }
            // A second ':' starts whole seconds. Without it, only a zone marker of 'Z', '+' or '-'
            // may follow.
            if (pathParser.currentChar() == ':') {
                pathParser.advance();
                final int parseIndex5 = pathParser.parseIndex(59, "Invalid whole seconds in date string");
                if (pathParser.hasNext() && pathParser.currentChar() != '.' && pathParser.currentChar() != 'Z' && pathParser.currentChar() != '+' && pathParser.currentChar() != '-') {
                    throw new XMPException("Invalid date string, after whole seconds", 5);
                }
                xmpDateBuilder.setSecond(parseIndex5);
                if (pathParser.currentChar() == '.') {
                    pathParser.advance();
                    // The start position is saved so the number of fraction digits read can be
                    // counted afterwards.
                    final int position = pathParser.position;
                    int n = pathParser.parseIndex(999999999, "Invalid fractional seconds in date string");
                    if (pathParser.hasNext() && pathParser.currentChar() != 'Z' && pathParser.currentChar() != '+' && pathParser.currentChar() != '-') {
                        throw new XMPException("Invalid date string, after fractional second", 5);
                    }
                    // Scale the fraction to exactly nine digits (nanoseconds).
                    int i;
                    // Example: ".5" reads one digit, so 5 is multiplied by 10 eight times to give
                    // 500000000 ns; ".123" becomes 123000000.
                    for (i = pathParser.position - position; i > 9; --i) {
                        n /= 10;
                    }
                    while (i < 9) {
                        n *= 10;
                        ++i;
                    }
                    xmpDateBuilder.setFraction(n);
                }
            }
            else if (pathParser.currentChar() != 'Z' && pathParser.currentChar() != '+' && pathParser.currentChar() != '-') {
                throw new XMPException("Invalid date string, after time", 5);
            }
            if (!pathParser.hasNext()) {
                return xmpDateBuilder;
            }
            // n4 is the zone sign (+1, -1, or 0 for 'Z'), n3 the zone hours and n2 the zone
            // minutes. They default to 0, so 'Z' gives a zero offset and "+05" gives a whole-hour
            // offset.
            int n2 = 0;
            int n3 = 0;
            int n4;
            if (pathParser.currentChar() == 'Z') {
                pathParser.advance();
                n4 = 0;
            }
            else {
                if (!pathParser.hasNext()) {
                    return xmpDateBuilder;
                }
                if (pathParser.currentChar() == '+') {
                    n4 = 1;
                }
                else {
                    if (pathParser.currentChar() != '-') {
                        throw new XMPException("Time zone must begin with 'Z', '+', or '-'", 5);
                    }
                    n4 = -1;
                }
                pathParser.advance();
                n3 = pathParser.parseIndex(23, "Invalid time zone hour in date string");
                // Zone minutes are optional; when present they must follow ':'.
                if (pathParser.hasNext()) {
                    if (pathParser.currentChar() != ':') {
                        throw new XMPException("Invalid date string, after time zone hour", 5);
                    }
                    pathParser.advance();
                    n2 = pathParser.parseIndex(59, "Invalid time zone minute in date string");
                }
            }
            // The offset is in milliseconds: "-05:30" gives -1 * (5 * 3600000 + 30 * 60000) =
            // -19800000. The zone is created with an empty ID.
            xmpDateBuilder.setTimeZone(new SimpleTimeZone(n4 * (n3 * 3600 * 1000 + n2 * 60 * 1000), ""));
            // Any characters left after the zone are rejected.
            if (pathParser.hasNext()) {
                throw new XMPException("Invalid date string, extra chars at end", 5);
            }
        }
        return xmpDateBuilder;
    }
    
    /**
     * Unwraps layers: a DirectSource yields its b field, and a WrappedSource recurses into its a
     * field until some other type is reached. Any other type yields null. The argument is first
     * passed to oh2.f under the name "<this>".
     */
    public static final CoreHandle toCoreHandle(final SerialDescriptorLike serialDescriptorLike) {
        oh2.f(serialDescriptorLike, "<this>");
        CoreHandle coreHandle;
        if (serialDescriptorLike instanceof DirectSource) {
            coreHandle = ((DirectSource)serialDescriptorLike).b;
        }
        else if (serialDescriptorLike instanceof WrappedSource) {
            coreHandle = toCoreHandle(((WrappedSource)serialDescriptorLike).a);
        }
        else {
            coreHandle = null;
        }
        return coreHandle;
    }
    
    /**
     * Each call returns a new xb8 built with no arguments.
     */
    @Override
    public Object create(final zs4 componentContainer) {
        final od3 context = componentContainer.get(od3.class);
        return new xb8();
    }
    
    /**
     * Identity transform: returns the same resource object whatever the options.
     */
    @Override
    public sr4 transform(final sr4 resource, final fu3 options) {
        return resource;
    }

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> encodedKey1 = new HiddenValue<>("$VisionUtils.encodedKey1$");
    /**
     * Each of these fields wraps a string made of its own class and field name between dollar
     * signs, and the fields are declared in lexical order of their numbers.
     */
    public static final HiddenValue<String> encodedKey10 = new HiddenValue<>("$VisionUtils.encodedKey10$");
    public static final HiddenValue<String> encodedKey11 = new HiddenValue<>("$VisionUtils.encodedKey11$");
    public static final HiddenValue<String> encodedKey12 = new HiddenValue<>("$VisionUtils.encodedKey12$");
    public static final HiddenValue<String> encodedKey13 = new HiddenValue<>("$VisionUtils.encodedKey13$");
    public static final HiddenValue<String> encodedKey14 = new HiddenValue<>("$VisionUtils.encodedKey14$");
    public static final HiddenValue<String> encodedKey15 = new HiddenValue<>("$VisionUtils.encodedKey15$");
    public static final HiddenValue<String> encodedKey16 = new HiddenValue<>("$VisionUtils.encodedKey16$");
    public static final HiddenValue<String> encodedKey17 = new HiddenValue<>("$VisionUtils.encodedKey17$");
    public static final HiddenValue<String> encodedKey18 = new HiddenValue<>("$VisionUtils.encodedKey18$");
    public static final HiddenValue<String> encodedKey19 = new HiddenValue<>("$VisionUtils.encodedKey19$");
    public static final HiddenValue<String> encodedKey2 = new HiddenValue<>("$VisionUtils.encodedKey2$");
    public static final HiddenValue<String> encodedKey20 = new HiddenValue<>("$VisionUtils.encodedKey20$");
    public static final HiddenValue<String> encodedKey21 = new HiddenValue<>("$VisionUtils.encodedKey21$");
    public static final HiddenValue<String> encodedKey22 = new HiddenValue<>("$VisionUtils.encodedKey22$");
    public static final HiddenValue<String> encodedKey3 = new HiddenValue<>("$VisionUtils.encodedKey3$");
    public static final HiddenValue<String> encodedKey4 = new HiddenValue<>("$VisionUtils.encodedKey4$");
    public static final HiddenValue<String> encodedKey5 = new HiddenValue<>("$VisionUtils.encodedKey5$");
    public static final HiddenValue<String> encodedKey6 = new HiddenValue<>("$VisionUtils.encodedKey6$");
    public static final HiddenValue<String> encodedKey7 = new HiddenValue<>("$VisionUtils.encodedKey7$");
    public static final HiddenValue<String> encodedKey8 = new HiddenValue<>("$VisionUtils.encodedKey8$");
    public static final HiddenValue<String> encodedKey9 = new HiddenValue<>("$VisionUtils.encodedKey9$");
}
