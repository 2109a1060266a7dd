package unnamed;

import android.content.Context;

/** Sampling of the Octopus sessions. */
public final class BatteryUtils {
    private BatteryUtils() {
    }

    /**
     * The device's sampling value in [0, 1), taken from its id so that one device always falls on
     * the same side of a sample rate.
     */
    public static float level(Context context, String deviceId) {
        int hash = deviceId == null ? 0 : deviceId.hashCode();
        return (hash & 0x7fffffff) / (float) (1L << 31);
    }
}
