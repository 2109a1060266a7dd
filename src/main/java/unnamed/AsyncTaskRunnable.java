package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicReference;

public final class AsyncTaskRunnable implements Runnable {
    public final io.codevo.odea.octopus.internal.Check.Emitter callback;

    public final TaskInfo info;
    public final io.codevo.odea.octopus.internal.ControlRunner.ResultHolder result;
    public final io.codevo.odea.octopus.internal.Check task;
    public final AtomicReference errorRef;

    public AsyncTaskRunnable(
            io.codevo.odea.octopus.internal.Check task,
            ResultCallback3 callback,
            io.codevo.odea.octopus.internal.ControlRunner.ResultHolder resultHolder,
            AtomicReference errorRef,
            TaskInfo fun,
            long timeout) {
        this.task = task;
        this.callback = callback;
        this.result = resultHolder;
        this.errorRef = errorRef;
        this.info = fun;
    }

    @Override
    public final void run() {
        io.codevo.odea.octopus.internal.Check check = this.task;
        io.codevo.odea.octopus.internal.Check.Emitter callback = this.callback;
        SystemClock.elapsedRealtime();
        // Catches any Throwable, errors included. It clears the result and then publishes the
        // failure, wrapped in an Exception, through errorRef.
        try {
            check.perform(callback);
        } catch (Throwable e) {
            this.result.value = null;
            Exception exception = new Exception(e);
            errorRef.set(exception);
        }
        SystemClock.elapsedRealtime();
        // Runs after both success and failure, because the catch does not return or rethrow.
        Logger2.flush();
        String format = this.info.label;
    }
}
