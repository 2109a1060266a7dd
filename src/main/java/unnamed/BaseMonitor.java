package unnamed;

/**
 * Base of the Octopus SDK's monitors, written from its callers (AudioModeMonitor, FeatureToggleTask,
 * AccelerometerMonitor): a monitor runs
 * between start and stop, needs the remote-config keys it names, and loads its polling setting;
 * a positive setting starts polling (the monitor), none stops it.
 */
public abstract class BaseMonitor {
    public final EventBus bus;
    public volatile boolean started;

    public BaseMonitor(EventBus bus) {
        this.bus = bus;
    }

    public abstract String[] getRequiredKeys();

    public abstract void start();

    public abstract void stop();

    public abstract void loadPollInterval();

    public void startPolling() {
        start();
    }

    public void stopPolling() {
        stop();
    }
}
