package unnamed;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzp;

/**
 * Lost internal of a bundled library, written from its callers (MeasurementUploadTask): only the members they use.
 */
public abstract class MeasurementManager {
    public abstract void ensureInitialized();

    public abstract void handleNullValue(zzaa event, zzp packet);

    public abstract void handleValue(zzaa event, zzp packet);
}
