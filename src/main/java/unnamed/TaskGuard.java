package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DelayedSchedule): only the members they use.
 */
public final class TaskGuard {
    private TaskGuard() {
    }

    public interface ScheduledTask {
        Object execute();
    }
}
