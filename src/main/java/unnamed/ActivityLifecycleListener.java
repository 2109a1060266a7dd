package unnamed;

/**
 * Lost internal of Play services measurement (the activity lifecycle callbacks that post tasks to
 * the measurement dispatcher), written from its callers (ActivityResumeCallback): only the members
 * they use.
 */
public class ActivityLifecycleListener {
    public final ActivityDispatcher dispatcher;

    public ActivityLifecycleListener(ActivityDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
