/*
 * Carries an app id, origin, flag and callback onto the measurement worker. run checks that it is
 * on the worker thread and that the client is initialized. It then builds app metadata without the
 * flag set and wraps everything in an EventRequest. That request is handed to the client's
 * runOrQueue.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzp;

public final class EventTask implements Runnable
{
    public final AppMeasurementDynamiteService service;
    public final EventCallback callback;
    public final String appId;
    public final String origin;
    public final boolean enabled;

    public EventTask(AppMeasurementDynamiteService service, EventCallback callback, String appId, String origin, boolean enabled)
    {
        this.service = service;
        this.callback = callback;
        this.appId = appId;
        this.origin = origin;
        this.enabled = enabled;
    }

    @Override
    public final void run()
    {
        MeasurementServiceClient serviceClient = service.a.getServiceClient();

        // The values passed on are the ones this task was constructed with; the task keeps no
        // other state.
        EventCallback callback = this.callback;
        String appId = this.appId;
        String origin = this.origin;
        boolean enabled = this.enabled;

        // Both checks run before any metadata or request is built, so neither happens off the
        // worker thread or on an uninitialized client.
        serviceClient.checkOnWorkerThread();
        serviceClient.checkInitialized();

        zzp params = serviceClient.buildAppMetadata(false);

        Runnable action = new EventRequest(serviceClient, appId, origin, params, enabled, callback);
        serviceClient.runOrQueue(action);
    }
}
