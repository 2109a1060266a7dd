package unnamed;

import android.app.Activity;

/** One launch through OctopusActivity: what it starts (config) and who waits for its result (request). */
public final class OctopusLauncher {
    public final LaunchRequest request;
    public final LaunchConfig config;

    public OctopusLauncher(LaunchRequest request, LaunchConfig config) {
        this.request = request;
        this.config = config;
    }

    /** The activity a launch starts OctopusActivity from. */
    public static final class LaunchContext {
        public final Activity activity;

        public LaunchContext(Activity activity) {
            this.activity = activity;
        }
    }
}
