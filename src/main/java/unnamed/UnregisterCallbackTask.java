package unnamed;

import android.app.Application;

/** Removes the given lifecycle callbacks from the application when run. */
public final class UnregisterCallbackTask implements Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbacks;

    public UnregisterCallbackTask(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
