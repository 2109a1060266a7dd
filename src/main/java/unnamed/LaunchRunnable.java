package unnamed;

import android.app.Activity;
import android.os.Bundle;

/** Runs a launch's handler on OctopusActivity's UI thread. */
public final class LaunchRunnable implements Runnable {
    public final LaunchConfig.Handler handler;
    public final Activity activity;
    public final Bundle extras;

    public LaunchRunnable(LaunchConfig.Handler handler, Activity activity, Bundle extras) {
        this.handler = handler;
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void run() {
        handler.launch(activity, extras);
    }
}
