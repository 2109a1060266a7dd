package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (AdVisibilityIncrementTask): only the members they use.
 */
public abstract class AdExposureTracker {
    public Object host;
    public final java.util.Map adCounts = new java.util.HashMap();
    public final java.util.Map exposureStarts = new java.util.HashMap();
    public long firstExposureTime;

    public abstract void checkThread();
}
