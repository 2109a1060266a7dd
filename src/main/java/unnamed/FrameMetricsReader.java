package unnamed;

import android.view.FrameMetrics;

public final class FrameMetricsReader {
    public static long getTotalDuration(FrameMetrics metrics) {
        // Metric id 0 is FrameMetrics.UNKNOWN_DELAY_DURATION, reported in nanoseconds.
        return metrics.getMetric(0);
    }
}
