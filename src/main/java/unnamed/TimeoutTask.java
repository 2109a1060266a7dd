/*
 * Wraps a source task so that it completes with the source's outcome, or is handled by a scheduled
 * action after the given timeout, whichever comes first. The constructor attaches a listener to
 * the source and schedules a ScheduledAction on a private single-thread executor. It then adds a
 * TimeoutTaskListener on that same executor. The listener works under the lock and checks
 * complete, so a source result is not set after the task has already finished.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutTask<TResult> extends ExpiringTask<TResult> {
    public final Object lock = new Object();
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final ScheduledFuture timeoutFuture;

    public final class TimeoutListener implements TaskCompletionCallback<TResult>, CancelCallback {

        @Override
        public final void onComplete(DeviceResult<TResult> result) {
            synchronized (lock) {
                // A late completion from the source is dropped once the task is already complete.
                if (TimeoutTask.this.complete) {
                    return;
                }
                // A source that failed without an exception sets nothing here.
                if (result.isSuccessful()) {
                    TimeoutTask.this.setResult(result.getResult());
                } else if (result.getException() != null) {
                    TimeoutTask.this.setException(result.getException());
                }

                // The source finished first, so the pending timeout is no longer needed.
                try {
                    ScheduledFuture future = timeoutFuture;
                    // timeoutFuture is assigned only after scheduling, so a source that completes
                    // during construction still sees null here.
                    if (future != null) {
                        // Passing false lets a timeout action that has already started finish
                        // instead of being interrupted.
                        future.cancel(false);
                    }
                } catch (Throwable ignored) {}
            }
        }

        @Override
        public final void onCanceled() {}
    }

    public TimeoutTask(DeviceResult<TResult> task, long timeout, TimeUnit unit) {
        TimeoutListener listener = new TimeoutListener();
        // Field initializers run before this body, so the executor already exists.
        ScheduledExecutorService executor2 = executor;
        task.addCompletionCallback(listener);
        task.addCancelCallback(listener);
        ScheduledFuture future = executor2.schedule(new ScheduledAction(this, 3), timeout, unit);
        timeoutFuture = future;
        addListener(executor2, new TimeoutTaskListener(this));
    }
}
