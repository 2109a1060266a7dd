/*
 * Task that asks the dispatcher's remote delegate for the current screen name, passing the
 * callback along. onFinished completes that callback with null. execute fails the not-null check
 * when the dispatcher has no remote delegate.
 */
package unnamed;

import android.os.RemoteException;

public final class CurrentScreenTask extends GuardedTask {
    public final SaveStateBundle callback;
    public final ActivityDispatcher service;

    public CurrentScreenTask(ActivityDispatcher activityDispatcher, SaveStateBundle saveStateBundle) {
        super(activityDispatcher, true);
        this.service = activityDispatcher;
        this.callback = saveStateBundle;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementDelegate delegate = this.service.remoteService;
        ObjectChecks.checkNotNull(delegate);
        delegate.getCurrentScreenName(this.callback);
    }

    @Override
    public final void onFinished() {
        this.callback.setResult(null);
    }
}
