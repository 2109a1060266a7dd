package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (TaskDispatcher): only the members they use.
 */
public class CompletionRunnable implements Runnable {
    public final TaskDispatcher dispatcher;
    public final TrackedTask task;

    public CompletionRunnable(TaskDispatcher dispatcher, TrackedTask task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
    }
}
