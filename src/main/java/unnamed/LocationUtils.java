package unnamed;

import android.location.Location;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/**
 * Lost internal of a React Native geolocation library (its location options and conversions),
 * written from its callers (LocationResolveCallback, LastLocationCallback): only the members they
 * use; the map a location converts to no caller tells.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    public static WritableMap locationToMap(Location location) {
        throw new UnsupportedOperationException();
    }

    /** The options of a location request. */
    public static class Options {
        public double maxAge;
    }

    /** Reads the options of a location request. */
    public static final class OptionsReader {
        private OptionsReader() {
        }

        public static Options read(ReadableMap map) {
            throw new UnsupportedOperationException();
        }
    }
}
