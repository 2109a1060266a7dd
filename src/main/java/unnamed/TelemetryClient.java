package unnamed;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

/**
 * All instances share the one static Api descriptor built below, which has no options.
 */
public final class TelemetryClient extends BaseGoogleApi {
    public static final Api TELEMETRY_API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        TELEMETRY_API = new Api<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context, CacheKey cacheKey) {
        super(context, TELEMETRY_API, cacheKey, BaseGoogleApi.NoOptions.NO_OPTIONS);
    }

    public final ApiTask sendTelemetryData(TelemetryData telemetryData) {
        ApiCall.RequestBuilder requestBuilder = new ApiCall.RequestBuilder<>();
        requestBuilder.features = new Feature[]{TelemetryFeature.FEATURE};
        // The telemetry feature is required, and it is not auto-resolved if it is missing.
        requestBuilder.autoResolveMissingFeatures = false;
        requestBuilder.request = new TelemetryRequest(telemetryData);
        return execute(2, requestBuilder.build());
    }
}
