package unnamed;

/** The device's current state as the Octopus SDK's monitors set it (AudioModeMonitor: when the call in progress began, or null). */
public final class DeviceState {
    public static final DeviceState current = new DeviceState();

    public volatile Long callStartTime;
}
