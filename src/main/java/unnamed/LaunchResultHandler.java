package unnamed;

import android.content.Context;

/** The context a launch's result is checked in. */
public final class LaunchResultHandler {
    public final Context context;

    public LaunchResultHandler(Context context) {
        this.context = context;
    }

    /** Told whether the launch did what it was for (for an uninstall: the package is gone). */
    public interface Callback {
        void complete(boolean done, Exception error);
    }
}
