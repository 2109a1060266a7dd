package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;

/**
 * Lost internal of Play services (the remote call that hands telemetry data to the service),
 * written from its callers (TelemetryClient): it holds the data; how the service is called no
 * caller tells.
 */
public final class TelemetryRequest implements RemoteCall {
    public final TelemetryData telemetryData;

    public TelemetryRequest(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public void accept(Object client, Object completionSource) {
        throw new UnsupportedOperationException("TelemetryRequest.accept");
    }
}
