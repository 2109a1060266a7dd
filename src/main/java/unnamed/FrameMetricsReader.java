/*
 * Reads the total duration of one rendered frame from a FrameMetrics sample.
 */
package unnamed;

import android.view.FrameMetrics;

public final class FrameMetricsReader {
    public static long getTotalDuration(FrameMetrics metrics) {
        // FrameMetrics.TOTAL_DURATION is reported in nanoseconds.
        return metrics.getMetric(FrameMetrics.TOTAL_DURATION);
    }
}
