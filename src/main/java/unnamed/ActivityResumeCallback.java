package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityResumeCallback extends GuardedTask
{
    public final ActivityLifecycleListener host;
    public final Activity activity;

    public ActivityResumeCallback(ActivityLifecycleListener paramActivityLifecycleListener, Activity paramActivity)
    {
        super(paramActivityLifecycleListener.dispatcher, true);
        this.host = paramActivityLifecycleListener;
        this.activity = paramActivity;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementDelegate activityDelegate = this.host.dispatcher.delegate;
        // Fails when the dispatcher has no delegate yet, instead of dropping the resume.
        Preconditions.checkNotNull(activityDelegate);
        // The activity is wrapped in a new ActivityRef and passed with the task's
        // startTimeElapsed.
        activityDelegate.onActivityResumed(new ActivityRef<>(activity), this.startTimeElapsed);
    }
}
