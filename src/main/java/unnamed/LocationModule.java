package unnamed;

import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

/**
 * Lost internal of a React Native geolocation library (its Play services location manager), written
 * from its callers (LocationResolveCallback, LastLocationCallback): only the members they use; how it
 * requests a location and reports an error no caller tells.
 */
public class LocationModule {
    public LastLocationCallback lastCallback;
    public FusedLocationProviderClient locationClient;
    public LocationCallback locationCallback;

    public void requestLocation(ReadableMap options, LocationCallback callback) {
        throw new UnsupportedOperationException();
    }

    public void emitError(int code, String message) {
        throw new UnsupportedOperationException();
    }
}
