/*
 * WorkManager worker that registers the geofences near a given coordinate for one SDK instance.
 * createInputData packs the latitude and longitude, and the constructor reads them back together
 * with the instance id. startWork either finishes at once with success, when the instance or the
 * coordinates are missing, or hands the coordinates to NearbyGeofencesResolver to fetch nearby
 * geofences. registerGeofences is the static step that passes a fetched list to the location
 * services, along with callbacks that hold the worker's completer.
 */
package com.valranix.appconnect.sdk.location;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.network.models.AppConnectGeofence;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Registers geofences in the coordinates.
 */
public final class GeofenceRegistrationJobService extends ListenableWorker {

    /**
     * Extra value for location coordinate latitude.
     */
    public static final String KEY_LOCATION_LAT = "fence.location.lat";

    /**
     * Extra value for location coordinate longitude.
     */
    public static final String KEY_LOCATION_LONG = "fence.location.long";

    /**
     * Unique work name for geofence registration service.
     */
    public static final String UNIQUE_WORK_NAME = "GeofenceRegistrationJobService";

    private final AppConnect appConnect;

    private final double latitude;

    private final double longitude;

    public GeofenceRegistrationJobService(final Context context, final WorkerParameters params) {
        super(context, params);

        final Data inputData = params.getInputData();

        // The instance id is read under a scheduler key that createInputData does not write. The
        // registry lookup may yield null, which startWork checks.
        final String instanceId = inputData.getString("WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID");

        appConnect = AppConnectInstanceRegistry
                .getRegistry()
                .get(instanceId);

        // -256.0 marks a coordinate that is missing from the input data
        final Map<String, Object> keyValueMap = inputData.getKeyValueMap();
        final Object latitudeValue = keyValueMap.get(KEY_LOCATION_LAT);
        // A value that is absent or not a Double falls back to the sentinel, so a real coordinate
        // of exactly -256.0 cannot be told apart from a missing one.
        latitude = (latitudeValue instanceof Double)
                ? (Double) latitudeValue
                : -256.0;

        final Object longitudeValue = keyValueMap.get(KEY_LOCATION_LONG);
        longitude = (longitudeValue instanceof Double)
                ? (Double) longitudeValue
                : -256.0;
    }

    public static void registerGeofences(final GeofenceJobContext jobContext,
                                         final List<AppConnectGeofence> geofences,
                                         final CallbackToFutureAdapter.Completer completer) {


        // An empty list finishes the work with success right away, without calling the location
        // services.
        if (CollectionUtil.isEmpty(geofences)) {
            jobContext.getLogger().debug("AppConnect received no geofences for the coordinates");
            completer.set(Result.success());
        } else {
            jobContext.getLogger().debug("AppConnect received the following geofences for the coordinates", geofences);
            // The completer is not set here. It is handed to the success and failure callbacks,
            // which also receive the job context, and the success callback also gets the geofence
            // list.
            jobContext.getLocationApiServices().addGeofences(
                    geofences,
                    jobContext.getGeofencePendingIntent(),
                    new AddGeofencesSuccessCallback(jobContext, geofences, completer),
                    new AddGeofencesFailureCallback(jobContext, completer)
            );
        }
    }

    /**
     * Creates input data for GeofenceRegistrationJobService.
     *
     * @param latitude  The broadcasted latitude coordinate.
     * @param longitude The broadcasted longitude coordinate.
     */
    public static Data createInputData(final double latitude, final double longitude) {

        // Only the two coordinates are stored, boxed as Double, which is what the constructor's
        // instanceof checks expect.
        final HashMap<String,Object> data = new HashMap<>();
        data.put(KEY_LOCATION_LAT, latitude);
        data.put(KEY_LOCATION_LONG, longitude);

        return new Data.Builder().putAll(data).build();
    }

    @Override
    public ListenableFuture<Result> startWork() {

        final boolean validLocation = this.latitude != -256.0
                && this.longitude != -256.0;

        final ConnectTaggedLog logger = new ConnectTaggedLog(
                ConnectCommonLog.getInstance(),
                "GeofenceRegistrationJobService"
        );

        // When both checks fail, the message reports the missing instance.
        final String errorMessage = appConnect == null
                ? "Could not retrieve AppConnect instance, nearby geofences will not be registered"
                : "Invalid location coordinates, nearby geofences will not be registered";

        if (appConnect == null || !validLocation) {
            logger.error(errorMessage);
            // Invalid input still resolves as success, so the work is not retried.
            return CallbackToFutureAdapter.getFuture(new NoGeofenceCompleter());
        }

        GeofenceJobContext jobContext = new GeofenceJobContext(appConnect);

        jobContext.getLogger().debug(
                "Geofence registration worker started. latitude="
                        + latitude
                        + ", longitude="
                        + longitude
        );

        // The returned future stays pending until the completer passed on by
        // NearbyGeofencesResolver is set.
        return CallbackToFutureAdapter.getFuture(
                new NearbyGeofencesResolver(
                        jobContext,
                        latitude,
                        longitude
                )
        );
    }
}
