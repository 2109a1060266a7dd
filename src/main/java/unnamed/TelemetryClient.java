/*
 * Client for Google Play services telemetry, built on GoogleApi with one shared Api definition
 * named "ClientTelemetry.API". sendTelemetryData wraps the data in a TelemetryRequest and requires
 * TelemetryFeature.FEATURE without automatic resolution of missing features. It submits the call
 * as a write whose Task reports completion.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi {
    public static final Api TELEMETRY_API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        TELEMETRY_API = new Api<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context, CacheKey cacheKey) {
        // Uses the default GoogleApi settings; cacheKey is passed through as the API options.
        super(context, TELEMETRY_API, cacheKey, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Task sendTelemetryData(TelemetryData telemetryData) {
        TaskApiCall.Builder requestBuilder = TaskApiCall.builder();
        requestBuilder.setFeatures(TelemetryFeature.FEATURE);
        requestBuilder.setAutoResolveMissingFeatures(false);
        requestBuilder.run(new TelemetryRequest(telemetryData));
        return doWrite(requestBuilder.build());
    }
}
