/*
 * Lazily created process-wide holder for a telemetry configuration. getInstance is synchronized,
 * so concurrent callers share one instance, and DEFAULT_CONFIGURATION supplies zero and false
 * values.
 */
package unnamed;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class TelemetryConfigHolder {

    public static TelemetryConfigHolder instance;

    public static final RootTelemetryConfiguration DEFAULT_CONFIGURATION = new RootTelemetryConfiguration(0, false, false, 0, 0);

    /**
     * Null until something assigns it.
     */
    public RootTelemetryConfiguration configuration;

    public static synchronized TelemetryConfigHolder getInstance() {
        if (instance == null) {
            instance = new TelemetryConfigHolder();
        }
        return instance;
    }
}
