package unnamed;

import com.google.android.gms.measurement.internal.zzp;

/**
 * Lost internal of a bundled library, written from its callers (EventTask): only the members they use.
 */
public final class EventRequest implements Runnable {
    public final MeasurementServiceClient client;
    public final String appId;
    public final String origin;
    public final zzp params;
    public final boolean enabled;
    public final EventCallback callback;

    public EventRequest(MeasurementServiceClient client, String appId, String origin, zzp params, boolean enabled, EventCallback callback) {
        this.client = client;
        this.appId = appId;
        this.origin = origin;
        this.params = params;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
