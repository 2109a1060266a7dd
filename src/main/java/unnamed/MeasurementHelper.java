package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MeasurementUploadTask): only the members they use.
 */
public abstract class MeasurementHelper {
    public MeasurementManager manager;
}
