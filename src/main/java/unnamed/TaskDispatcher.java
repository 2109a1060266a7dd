package unnamed;

import java.util.concurrent.Executor;

public final class TaskDispatcher implements dp9 {
    public final Executor executor;
    public final PlaybackAdapter listener;
    public final ApiTask callback;

    public TaskDispatcher(Executor executor, PlaybackAdapter listener, ApiTask callback) {
        this.executor = executor;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Completion handling runs on the executor, not on the thread that reports completion.
     */
    @Override
    public final void onComplete(TrackedTask task) {
        Runnable runnable = new CompletionRunnable(this, task);
        executor.execute(runnable);
    }

    @Override
    public final void cancel() {
        // Cancelling is never supported; this always throws.
        throw new UnsupportedOperationException();
    }
}
