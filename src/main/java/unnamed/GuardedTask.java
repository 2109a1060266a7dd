/*
 * Base for runnable tasks tied to an ActivityDispatcher: run skips execute once the dispatcher is
 * closed, and hands any exception thrown by execute to the dispatcher's reportException.
 * Construction records both a wall-clock time and an elapsed-realtime timestamp.
 */
package unnamed;

import android.os.RemoteException;
import android.os.SystemClock;

public abstract class GuardedTask implements Runnable {
    public final ActivityDispatcher owner;
    public final long creationTime;
    public final boolean reportOnFailure;
    public final long startTimeElapsed;

    public GuardedTask(ActivityDispatcher owner, boolean reportOnFailure) {
        this.owner = owner;
        this.creationTime = System.currentTimeMillis();
        this.startTimeElapsed = SystemClock.elapsedRealtime();
        this.reportOnFailure = reportOnFailure;
    }

    public abstract void execute() throws RemoteException;

    public void onFinished() {
    }

    @Override
    public final void run() {
        ActivityDispatcher owner = this.owner;
        if (owner.closed) {
            onFinished();
            return;
        }

        // onFinished is called here only when execute throws; after a normal return it is left to
        // the subclass to call.
        try {
            execute();
        } catch (Exception ex) {
            owner.reportException(ex, false, this.reportOnFailure);
            onFinished();
        }
    }
}
