package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DelayedSchedule): only the members they use.
 */
public abstract class Scheduler {
    public Clock clock;
    public Store store;

    public interface Clock {
        long now();
    }

    public interface Store {
        void scheduleAt(long time, WorkItem task);
    }
}
