package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Lost internal of Play services (the feature a telemetry call requires), written from its callers
 * (TelemetryClient): the feature's name and version are those play-services-base gives it.
 */
public final class TelemetryFeature {
    public static final Feature FEATURE = new Feature("CLIENT_TELEMETRY", 1L);

    private TelemetryFeature() {
    }
}
