package unnamed;

import com.google.android.gms.measurement.internal.zzp;

/**
 * Lost internal of a bundled library, written from its callers (EventTask): only the members they use.
 */
public abstract class MeasurementServiceClient {
    public abstract void checkOnWorkerThread();

    public abstract void checkInitialized();

    public abstract zzp buildAppMetadata(boolean z);

    public abstract void runOrQueue(Runnable action);
}
