package com.dratelix.odeabank.start;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Play services on the host's device (no part of the product): available, and its location
 * services over Robolectric's LocationManager, whose position the host sets
 * ({@code shadowOf(locationManager).simulateLocation}). Fused location updates and geofence
 * transitions go to the app's PendingIntents with the extras Play services puts on them.
 */
public final class PlayServicesShadows {
    private PlayServicesShadows() {
    }

    @Implements(GoogleApiAvailability.class)
    public static class ShadowGoogleApiAvailability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(LocationServices.class)
    public static class ShadowLocationServices {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return device(context).client(FusedLocationProviderClient.class);
        }

        @Implementation
        protected static GeofencingClient getGeofencingClient(Context context) {
            return device(context).client(GeofencingClient.class);
        }

        @Resetter
        public static void reset() {
            synchronized (PlayServicesShadows.class) {
                if (device != null) {
                    device.locationManager.removeUpdates(device);
                }
                device = null;
            }
        }
    }

    private static Device device;

    /** The device of this application (each test has its own). */
    private static synchronized Device device(Context context) {
        if (device == null || device.context != context.getApplicationContext()) {
            ShadowLocationServices.reset();
            device = new Device(context.getApplicationContext());
        }
        return device;
    }

    /** The geofences registered with the device's location services, by request id. */
    public static synchronized Set<String> geofences() {
        Set<String> ids = new HashSet<>();
        if (device != null) {
            for (List<Geofence> fences : new ArrayList<>(device.geofences.values())) {
                for (Geofence fence : fences) {
                    ids.add(fence.getRequestId());
                }
            }
        }
        return ids;
    }

    /** The location services: who asked for updates, the geofences of each intent, and where the device was. */
    private static final class Device implements LocationListener {
        final Context context;
        final LocationManager locationManager;
        final Set<PendingIntent> updates = Collections.synchronizedSet(new HashSet<>());
        final Map<PendingIntent, List<Geofence>> geofences = Collections.synchronizedMap(new LinkedHashMap<>());
        final Set<String> inside = Collections.synchronizedSet(new HashSet<>());
        boolean listening;

        Device(Context context) {
            this.context = context;
            this.locationManager = context.getSystemService(LocationManager.class);
        }

        @SuppressWarnings("unchecked")
        <T> T client(Class<T> type) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "requestLocationUpdates":
                        requestLocationUpdates((PendingIntent) args[args.length - 1]);
                        return Tasks.forResult(null);
                    case "removeLocationUpdates":
                        updates.remove(args[0]);
                        return Tasks.forResult(null);
                    case "addGeofences":
                        return addGeofences((GeofencingRequest) args[0], (PendingIntent) args[1]);
                    case "removeGeofences":
                        geofences.remove(args[0]);
                        return Tasks.forResult(null);
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });
        }

        private Location position() {
            return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        private void requestLocationUpdates(PendingIntent intent) {
            updates.add(intent);
            if (!listening) {
                listening = true;
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, this, Looper.getMainLooper());
            }
            Location position = position();
            if (position != null) {
                sendLocation(intent, position);
            }
        }

        /**
         * An app has at most 100 geofences (a request id added again replaces its geofence): more fail with
         * GEOFENCE_TOO_MANY_GEOFENCES. Where the device stands when they are added counts as known: only the
         * initial trigger asked for fires.
         */
        private Object addGeofences(GeofencingRequest request, PendingIntent intent) {
            Set<String> ids = new HashSet<>(geofences());
            for (Geofence fence : request.getGeofences()) {
                ids.add(fence.getRequestId());
            }
            if (ids.size() > 100) {
                return Tasks.forException(new ApiException(new Status(GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES)));
            }
            synchronized (PlayServicesShadows.class) { // geofences() reads them from the test's thread
                List<Geofence> kept = geofences.computeIfAbsent(intent, unused -> new ArrayList<>());
                for (Geofence fence : request.getGeofences()) {
                    kept.removeIf(old -> old.getRequestId().equals(fence.getRequestId()));
                    kept.add(fence);
                }
            }
            Location position = position();
            for (Geofence fence : request.getGeofences()) {
                boolean in = position != null && contains(fence, position);
                if (in) {
                    inside.add(fence.getRequestId());
                    if ((request.getInitialTrigger() & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) {
                        sendTransition(intent, Geofence.GEOFENCE_TRANSITION_ENTER, fence, position);
                    }
                } else {
                    inside.remove(fence.getRequestId());
                }
            }
            return Tasks.forResult(null);
        }

        @Override
        public void onLocationChanged(Location location) {
            for (PendingIntent intent : new ArrayList<>(updates)) {
                sendLocation(intent, location);
            }
            for (Map.Entry<PendingIntent, List<Geofence>> entry : new ArrayList<>(geofences.entrySet())) {
                for (Geofence fence : entry.getValue()) {
                    boolean in = contains(fence, location);
                    boolean was = inside.contains(fence.getRequestId());
                    if (in != was) {
                        if (in) {
                            inside.add(fence.getRequestId());
                        } else {
                            inside.remove(fence.getRequestId());
                        }
                        int transition = in ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                        if ((fence.getTransitionTypes() & transition) != 0) {
                            sendTransition(entry.getKey(), transition, fence, location);
                        }
                    }
                }
            }
        }

        private static boolean contains(Geofence fence, Location location) {
            float[] metres = new float[1];
            Location.distanceBetween(fence.getLatitude(), fence.getLongitude(), location.getLatitude(),
                    location.getLongitude(), metres);
            return metres[0] <= fence.getRadius();
        }

        private void sendLocation(PendingIntent intent, Location location) {
            send(intent, new Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                    LocationResult.create(Collections.singletonList(location))));
        }

        private void sendTransition(PendingIntent intent, int transition, Geofence fence, Location location) {
            Parcel parcel = Parcel.obtain();
            ((Parcelable) fence).writeToParcel(parcel, 0);
            ArrayList<byte[]> list = new ArrayList<>();
            list.add(parcel.marshall());
            parcel.recycle();
            send(intent, new Intent()
                    .putExtra("com.google.android.location.intent.extra.transition", transition)
                    .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                    .putExtra("com.google.android.location.intent.extra.triggering_location", location));
        }

        private void send(PendingIntent intent, Intent extras) {
            try {
                intent.send(context, 0, extras);
            } catch (PendingIntent.CanceledException e) {
                updates.remove(intent);
                geofences.remove(intent);
            }
        }
    }
}
