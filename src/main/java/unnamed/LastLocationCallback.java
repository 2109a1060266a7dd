/*
 * One-shot fused location listener behind a React Native call. The first non-null result is turned
 * into a map and passed to the JS callback, after which the module's location updates are stopped.
 * Unavailability and null results are reported through the module's error emitter with code 2.
 */
package unnamed;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LastLocationCallback extends LocationCallback {
    public final LocationModule module;
    public final ReadableMap options;
    public final Callback callback;

    public LastLocationCallback(LocationModule locationModule, ReadableMap readableMap, Callback callback) {
        this.module = locationModule;
        this.options = readableMap;
        this.callback = callback;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
        boolean available = availability.isLocationAvailable();
        if (!available) {
            this.module.emitError(2, "Location not available (FusedLocationProvider/lastLocation).");
        }
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        LocationModule module = this.module;
        if (result == null) {
            module.emitError(2, "No location provided (FusedLocationProvider/lastLocation).");
            return;
        }
        LocationUtils.OptionsReader.read(this.options);
        Object[] locations = new Object[]{LocationUtils.locationToMap(result.getLastLocation())};
        this.callback.invoke(locations);
        // Unregisters the module's current callback and clears the field so this request does not
        // deliver again.
        module.locationClient.removeLocationUpdates(module.locationCallback);
        module.locationCallback = null;
    }
}
