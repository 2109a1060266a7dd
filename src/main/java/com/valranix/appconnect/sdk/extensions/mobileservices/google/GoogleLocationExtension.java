/*
 * Adapts the SDK's location contract to Google Play services. Geofences are added and removed
 * through a geofencing client built from the application context, and location updates go through
 * a fused client created once in the constructor. Results are delivered to pendingIntents, and the
 * two broadcast methods turn those intents back into SDK objects. When adding geofences fails with
 * status 1001, replaceGeofences clears everything registered under the same PendingIntent and adds
 * the list again once. The optional callbacks hear the outcome from Task listeners, so results
 * arrive asynchronously rather than on return.
 */
package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.location.AppConnectGeofenceTransition;
import com.valranix.appconnect.sdk.location.AppConnectLocationRequest;
import com.valranix.appconnect.sdk.mobileservices.protocol.LocationExtension;
import com.valranix.appconnect.sdk.mobileservices.protocol.MobileServiceExtension;
import com.valranix.appconnect.sdk.network.models.AppConnectGeofence;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringFormatter;

/**
 * @hide
 * <p>
 * Implementation of {@link LocationExtension}
 */
class GoogleLocationExtension extends MobileServiceExtension implements LocationExtension {

    private final Logger logger;
    /**
     * Created once from the constructor's context and shared by requestLocationUpdates and
     * removeLocationUpdates, so updates are stopped through the same client that started them. The
     * geofencing methods instead fetch a client on each call.
     */
    private final FusedLocationProviderClient locationClient;

    public GoogleLocationExtension(@NonNull final Context context,
                                   @NonNull final Logger logger) {
        super(context);
        this.logger = logger;
        Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
        this.locationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Registers the whole list under pendingIntent, so a later removeGeofences with that
     * PendingIntent drops all of them together. Either callback may be null, which just drops that
     * outcome. The same callbacks go to replaceGeofences on a retry, so the caller gets one result
     * either way. Invalid geofence data throws from buildGeofenceList on this thread, before any
     * client call, instead of reaching failureCallback.
     */
    @Override
    public void addGeofences(@NonNull List<AppConnectGeofence> geofences,
                             @NonNull PendingIntent tangiblePendingIntent,
                             @Nullable Callback<Void> callback,
                             @Nullable Callback<Exception> failureCallback) {

        final PendingIntent pendingIntent = tangiblePendingIntent;
        // The application context from the provider is used here, not the context given to the
        // constructor.
        final Context context = ApplicationContextProvider.getInstance().getContext();
        Api<Api.ApiOptions.NoOptions> api = LocationServices.API;

        LocationServices.getGeofencingClient(context)
                .addGeofences(buildGeofencingRequest(buildGeofenceList(geofences)), pendingIntent)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        if (callback != null) {
                            callback.onComplete(unused);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e1) {
                        // Example: an ApiException with status 1001 goes to replaceGeofences.
                        // Status 1000, or any exception that is not an ApiException, goes straight
                        // to failureCallback.
                        if (isTooManyGeofencesError(e1)) {
                            replaceGeofences(geofences, pendingIntent, callback, failureCallback);
                        } else {
                            if (failureCallback != null) {
                                failureCallback.onComplete(e1);
                            }

                        }
                    }
                });
    }

    /**
     * A fixed value that is not read from any request. requestLocationUpdates takes its priority
     * from the AppConnectLocationRequest instead.
     */
    @Override
    public int getLocationUpdatePriority() {
        return 102;
    }

    /**
     * Example: transition 2 with triggering ids "a" and "b" returns ON_EXIT with ["a", "b"].
     * Transition 4 is logged at debug level and returns null.
     */
    @Nullable
    @Override
    public AppConnectGeofenceTransition onGeofenceTransitionBroadcastReceived(@Nullable Intent intent) {

        // Reads the geofencing extras of the intent. Gives null for a null intent, and for an
        // intent with neither a geofence list nor an error code; an error event and any
        // transition other than 1 or 2 give null below.
        GeofencingEvent geofencingEvent = intent == null ? null : GeofencingEvent.fromIntent(intent);
        if (geofencingEvent == null) {
            return null;
        }
        // Error events are logged with a readable name and never produce a transition. Codes not
        // listed fall back to the common status code names.
        if (geofencingEvent.hasError()) {
            String errorName;
            switch (geofencingEvent.getErrorCode()) {
                case 1000:
                    errorName = "GEOFENCE_NOT_AVAILABLE";
                    break;
                case 1001:
                    errorName = "GEOFENCE_TOO_MANY_GEOFENCES";
                    break;
                case 1002:
                    errorName = "GEOFENCE_TOO_MANY_PENDING_INTENTS";
                    break;
                case 1004:
                    errorName = "GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION";
                    break;
                default:
                    errorName = CommonStatusCodes.getStatusCodeString(geofencingEvent.getErrorCode());
                    break;
            }
            logger.error("GeofenceBroadcastReceiver event has error. Skipping action" + errorName);
            return null;
        }
        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        if ((geofenceTransition == 1) || (geofenceTransition == 2)) {
            List<Geofence> triggeredGeofences = geofencingEvent.getTriggeringGeofences();
            logger.verbose("LocationExtension#onGeofenceTransitionBroadcastReceived transition details"
                    + describeTransition(geofenceTransition, triggeredGeofences));

            // Ids are kept in the order the event lists them, so the array matches the triggering
            // list index for index.
            String[] geofenceIdentifiers = new String[triggeredGeofences.size()];

            for (int i = 0; i < geofenceIdentifiers.length; i++) {
                geofenceIdentifiers[i] = triggeredGeofences.get(i).getRequestId();
            }

            final String geofenceEventName;
            // Only 1 or 2 can reach this point, so any value other than 1 is an exit.
            if (geofenceTransition == 1) {
                geofenceEventName = "ON_ENTER";
            } else {
                geofenceEventName = "ON_EXIT";
            }
            return new AppConnectGeofenceTransition(geofenceEventName, geofenceIdentifiers);

        } else {
            logger.debug("Unknown geo-fence transition received :" + geofenceTransition);
        }
        return null;
    }

    /**
     * The same PendingIntent can deliver broadcasts that carry only availability as well as
     * broadcasts that carry results. When an availability extra is present, the method returns
     * null even if a result extra is also present. Example: an intent with only a LocationResult
     * holding fixes at t1 and t2 returns getLastLocation(), the newest of the batch, which is the
     * fix at t2.
     */
    @Override
    public Location onLocationChangeBroadcastReceived(@Nullable Intent intent) {
        Parcelable.Creator<LocationAvailability> availabilityCreator = LocationAvailability.CREATOR;
        LocationAvailability locationAvailability;
        if (intent != null && intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_AVAILABILITY")) {
            // An extra of another type is treated as absent, so processing falls through to the
            // result check.
            try {
                locationAvailability = (LocationAvailability) intent.getParcelableExtra("com.google.android.gms.location.EXTRA_LOCATION_AVAILABILITY");
            } catch (ClassCastException ignored) {
                locationAvailability = null;
            }
        } else {
            locationAvailability = null;
        }
        if (locationAvailability != null) {
            logger.verbose("This is Location available callback. Skipping");
            return null;
        }
        Parcelable.Creator<LocationResult> resultCreator = LocationResult.CREATOR;
        LocationResult locationResult;
        if (intent != null && intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT")) {
            locationResult = (LocationResult) intent.getParcelableExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT");
        } else {
            locationResult = null;
        }
        // A null intent, a missing extra, or an extra that unparcels to null all end here.
        if (locationResult == null) {
            logger.verbose("Unknown location change intent received");
            return null;
        }

        Location location = locationResult.getLastLocation();
        logger.verbose("Location Change Broadcast received a location update: " + location);
        return location;
    }

    /**
     * Removes every geofence registered with this PendingIntent, not a chosen subset.
     * replaceGeofences depends on this to clear the old set before adding again. Either callback
     * may be null.
     */
    @Override
    public void removeGeofences(@NonNull PendingIntent tangiblePendingIntent,
                                @Nullable Callback<Void> callback,
                                @Nullable Callback<Exception> failureCallback) {

        final PendingIntent pendingIntent = tangiblePendingIntent;

        final Context context = ApplicationContextProvider.getInstance().getContext();
        Api<Api.ApiOptions.NoOptions> api = LocationServices.API;

        LocationServices.getGeofencingClient(context)
                .removeGeofences(pendingIntent)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        if (callback != null) {
                            callback.onComplete(unused);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (failureCallback != null) {
                            failureCallback.onComplete(e);
                        }
                    }
                });
    }

    /**
     * Stops the updates that requestLocationUpdates started for an equal PendingIntent. The
     * returned task is not observed, so no outcome is reported.
     */
    @Override
    public void removeLocationUpdates(@NonNull PendingIntent pendingIntent) {

        locationClient.removeLocationUpdates(pendingIntent);
    }

    /**
     * Maps the SDK request onto the builder field by field. The interval becomes the base
     * interval, the minimum displacement becomes the minimum distance in meters, the priority is
     * passed as is, and the fastest interval becomes the minimum update interval. Values are not
     * checked here, so the builder's own checks apply. Locations arrive at pendingIntent and are
     * read back by onLocationChangeBroadcastReceived.
     */
    @Override
    public void requestLocationUpdates(@NonNull AppConnectLocationRequest locationRequest,
                                       @NonNull PendingIntent pendingIntent) {
        final LocationRequest convertedLocationRequest = new LocationRequest.Builder(locationRequest.getLocationRequestInterval())
                .setMinUpdateDistanceMeters(locationRequest.getMinimumDisplacement())
                .setPriority(locationRequest.getLocationRequestPriority())
                .setMinUpdateIntervalMillis(locationRequest.getLocationRequestFastestInterval())
                .build();

        locationClient.requestLocationUpdates(convertedLocationRequest, pendingIntent);
    }

    /**
     * Null entries are skipped, and every other entry must be built by Geofence.Builder. At least one geofence must
     * remain, so a null list, an empty list or one holding only nulls fails the check. The
     * remaining request arguments are fixed.
     */
    private GeofencingRequest buildGeofencingRequest(ArrayList<Geofence> geofencesList) {
        // The guard only avoids iterating over nothing. The geofences kept by the builder stay in
        // list order.
        GeofencingRequest.Builder request = new GeofencingRequest.Builder();
        if ((geofencesList != null) && !geofencesList.isEmpty()) {
            for (Geofence geofence : geofencesList) {
                if (geofence != null) {
                    request.addGeofence(geofence);
                }
            }
        }
        return request.setInitialTrigger(0).build();
    }

    /**
     * Gets a human-readable description of geofencing transition.
     *
     * @param geofenceTransition A transition type constant.
     * @param triggeredGeofences The list of geofence used in the notification.
     * @return The transition details formatted as String.
     * @hide
     */
    private String describeTransition(int geofenceTransition, List<Geofence> triggeredGeofences) {
        String transitionName = transitionName(geofenceTransition);

        final List<String> geofenceIds = new ArrayList<>();
        for (Geofence geofence : triggeredGeofences) {
            geofenceIds.add(geofence.getRequestId());
        }
        // Example: transition 1 with ids "a" and "b" gives "Entered into geofence area: a, b".
        String triggeringGeofencesIdsList = TextUtils.join(", ", geofenceIds);

        return StringFormatter
                .concat(transitionName, ": ", triggeringGeofencesIdsList);
    }

    private String transitionName(int transitionType) {
        switch (transitionType) {
            case 1:
                return "Entered into geofence area";

            case 2:
                return "Exit from geofence area";

            default:
                return "Unknown geofence transition";
        }
    }

    /**
     * Each AppConnectGeofence becomes a Geofence watching both enter and exit: 3 = 1 | 2, the same
     * codes read on receipt. Null or empty input returns an empty list, which
     * buildGeofencingRequest then rejects. Every id must be non-null.
     */
    private ArrayList<Geofence> buildGeofenceList(List<AppConnectGeofence> geofences) {
        ArrayList<Geofence> tangibleGeofencesList = new ArrayList<>();

        if (geofences != null && !geofences.isEmpty()) {
            for (AppConnectGeofence geofence : geofences) {
                // The id is checked before the coordinates, so a null id is reported first. A
                // failed check throws out of the calling method at once, and the list built so far
                // is discarded.
                String requestId = geofence.getGeofenceId();
                Preconditions.checkNotNull(requestId, "Request ID can't be set to null");

                double latitude = geofence.getLatitude();
                double longitude = geofence.getLongitude();
                float radius = geofence.getRadius();

                // enter | exit
                int transitionTypes = 3;
                // Latitude must lie in [-90, 90], longitude in [-180, 180], and radius must be
                // above 0. NaN passes the !(x < min) half but fails x <= max. Likewise, a NaN
                // radius fails radius > 0.
                Preconditions.checkArgument(!(latitude < -90.0) && (latitude <= 90.0),
                        new StringBuilder(42).append("Invalid latitude: ").append(latitude).toString());

                Preconditions.checkArgument(!(longitude < -180.0) && (longitude <= 180.0),
                        new StringBuilder(43).append("Invalid longitude: ").append(longitude).toString());

                Preconditions.checkArgument(radius > 0.0F,
                        new StringBuilder(31).append("Invalid radius: ").append(radius).toString());

                long expirationDuration = -1;

                int notificationResponsiveness = 0;
                int loiteringDelay = -1;

                short type = 1;

                // Every geofence gets the same expiration, responsiveness and loitering values.
                // Only the id and the region differ from one entry to the next.
                tangibleGeofencesList.add(new Geofence.Builder().setRequestId(requestId).setTransitionTypes(transitionTypes)
                        .setCircularRegion(latitude, longitude, radius).setExpirationDuration(expirationDuration)
                        .setNotificationResponsiveness(notificationResponsiveness).setLoiteringDelay(loiteringDelay)
                        .build());
            }
        }
        return tangibleGeofencesList;
    }

    /**
     * Checks whether the exception is an {@link ApiException} with status code 1001 (too many geofences).
     *
     * @param exception Exception thrown by key methods of Google api(ex: addGeofence)
     * @return true if it is the too many geofences error, false otherwise
     */
    private boolean isTooManyGeofencesError(@NonNull Exception exception) {
        // An exception that is not an ApiException makes the cast throw ClassCastException. That
        // is caught, so the result stays false.
        boolean result = false;
        try {
            ApiException apiException = (ApiException) exception;
            if (apiException != null
                    && apiException.getStatusCode() == 1001) {
                result = true;
            }
        } catch (ClassCastException ignored) {
        }

        return result;
    }

    /**
     * Removal must finish before re-adding, since the old set still being registered is what
     * raised the error. Only a successful removal leads to addGeofences, and a removal failure
     * goes straight to failureCallback. The re-add is made once, straight on the client, so another
     * too-many error goes to failureCallback.
     */
    private void replaceGeofences(@NonNull final List<AppConnectGeofence> geofences,
                                  @NonNull final PendingIntent tangiblePendingIntent,
                                  @Nullable final Callback<Void> successCallback,
                                  @Nullable final Callback<Exception> failureCallback) {

        logger.debug("Trying to delete old geofences and add the news");
        //First remove all active geofences
        removeGeofences(tangiblePendingIntent, new Callback<Void>() {
            @Override
            public void onComplete(Void ignored) {
                logger.debug("Old geofences deleted successfully, trying to add news");
                //Removal successful add the new ones
                LocationServices.getGeofencingClient(ApplicationContextProvider.getInstance().getContext())
                        .addGeofences(buildGeofencingRequest(buildGeofenceList(geofences)), tangiblePendingIntent)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        logger.debug("Following geofences has been successfully added" + geofences);
                        if (successCallback != null) {
                            // Passes null, which matches the Void value that the direct add path
                            // forwards.
                            successCallback.onComplete(null);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        logger.error("Geofences could not be added due to ", e.toString());
                        if (failureCallback != null) {
                            failureCallback.onComplete(e);
                        }
                    }
                });
            }

        }, new Callback<Exception>() {
            @Override
            public void onComplete(Exception e) {
                logger.error("Could not delete geofences", e);
                if (failureCallback != null) {
                    failureCallback.onComplete(e);
                }
            }
        });
    }
}
