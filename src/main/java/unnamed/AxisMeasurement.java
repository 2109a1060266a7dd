package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** One accelerometer measurement of AccelerometerMonitor: when, from how many readings, and the variance of each axis. */
public final class AxisMeasurement {
    public long timestamp;
    public int sampleCount;
    public final Map<Character, Float> variances = new LinkedHashMap<>();

    public void put(char axis, float variance) {
        variances.put(axis, variance);
    }
}
