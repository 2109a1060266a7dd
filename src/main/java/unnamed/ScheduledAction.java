package unnamed;

/**
 * Lost internal of a bundled library (the action a timeout task schedules for when its time is up), written from its callers
 * (TimeoutTask): only the members they use; what it does when run no caller tells.
 */
public final class ScheduledAction implements Runnable {
    public final TimeoutTask<?> task;
    public final int kind;

    public ScheduledAction(TimeoutTask<?> task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
