package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DispatchRunnable): only the members they use.
 */
public abstract class TrackingLiveData {
    public int activeCount;
    public final java.util.concurrent.atomic.AtomicBoolean invalid = new java.util.concurrent.atomic.AtomicBoolean(true);
    public boolean inTransaction;
    public androidx.room.RoomDatabase database;
    public Runnable refreshRunnable;
}
