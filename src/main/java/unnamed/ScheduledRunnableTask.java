/*
 * Holds the arguments for a fixed-rate job until a completer is supplied. addCompleter wraps the
 * task in a CompletingRunnable tied to the scheduler delegate and the completer. It then schedules
 * that wrapper on the delegate's executor and returns the resulting future, which a caller can use
 * to cancel the repetition.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledRunnableTask implements Dispatcher.Resolver {
    public final ScheduledExecutorDelegate scheduler;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public ScheduledRunnableTask(ScheduledExecutorDelegate scheduler, Runnable task, long initialDelay, long period, TimeUnit unit) {
        this.scheduler = scheduler;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture addCompleter(Dispatcher.Completer completer) {
        final ScheduledExecutorService scheduler = this.scheduler.executor;
        // The wrapper, not the raw task, is scheduled, so the completer is involved with each
        // execution.
        final CompletingRunnable runnable = new CompletingRunnable(this.scheduler, task, 2, completer);
        // Fixed-rate timing counts from start times: initialDelay 5 and period 10 seconds give
        // runs at 5, 15 and 25 s, continuing until the future is cancelled or a run throws.
        return scheduler.scheduleAtFixedRate(runnable, this.initialDelay, this.period, this.unit);
    }
}
