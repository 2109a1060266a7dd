/*
 * Answers a location request with a cached location when it is recent enough, and otherwise starts
 * a fresh request. A location younger than options.maxAge milliseconds is converted to a map and
 * passed to the callback. Otherwise a LastLocationCallback is stored on the module and used for a
 * new request with the same params and callback.
 */
package unnamed;

import android.location.Location;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

public final class LocationResolveCallback
        implements LocationListener2 {
    public final LocationModule module;
    public final LocationUtils.Options options;
    public final Callback callback;
    public final ReadableMap params;

    public LocationResolveCallback(LocationModule module, LocationUtils.Options options,
                                   Callback callback, ReadableMap params) {
        this.module = module;
        this.options = options;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void onSuccess(Object obj) {
        Location location = (Location) obj;
        if (location != null &&
                System.currentTimeMillis() - location.getTime() < this.options.maxAge) {
            this.callback.invoke(LocationUtils.locationToMap(location));
        } else {
            // The cached location is missing or too old, so request a fresh one.
            LocationModule locationModule = this.module;
            ReadableMap readableMap = this.params;
            LastLocationCallback callback2 = new LastLocationCallback(locationModule,
                    readableMap, this.callback);
            locationModule.lastCallback = callback2;
            locationModule.requestLocation(readableMap, callback2);
        }
    }
}
