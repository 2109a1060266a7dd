package unnamed;

import java.util.ArrayList;

/**
 * The device's current state as the Octopus SDK's monitors set it (AudioModeMonitor: when the call in
 * progress began, or null; AccelerometerMonitor: its last measurements, oldest first).
 */
public final class DeviceState {
    public static final DeviceState current = new DeviceState();

    public volatile Long callStartTime;
    public final ArrayList<AxisMeasurement> measurements = new ArrayList<>();
}
