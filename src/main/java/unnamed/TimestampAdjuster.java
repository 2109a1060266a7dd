/*
 * Maps media timestamps in microseconds onto a timeline starting at firstSampleTimestampUs, using
 * -9223372036854775807 as the marker for an unset time. The first real sample fixes the offset,
 * and unwrapTimestamp turns 33-bit 90 kHz clock values into microseconds, picking the wrap nearest
 * the last sample before adjusting. Every method synchronizes on the instance, and the first
 * adjustment calls notifyAll for any waiting threads.
 */
package unnamed;

public final class TimestampAdjuster {
    public boolean initialized;
    public long firstSampleTimestampUs;
    public long lastSampleTimestampUs;
    public long timestampOffsetUs;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        this.lastSampleTimestampUs = -9223372036854775807L;
    }

    public final synchronized long adjustTimestamp(long pts) {
        // An unset time passes through unchanged and does not count as the first sample.
        if (pts == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (this.lastSampleTimestampUs != -9223372036854775807L) {
            this.lastSampleTimestampUs = pts;
        } else {
            long firstSampleTimestampUs = this.firstSampleTimestampUs;
            // Long.MAX_VALUE as the base leaves the offset at 0; otherwise, with base 0 and first
            // pts 5000, the offset is -5000, so a later pts 7000 maps to 2000.
            if (firstSampleTimestampUs != Long.MAX_VALUE) {
                this.timestampOffsetUs = firstSampleTimestampUs - pts;
            }
            this.lastSampleTimestampUs = pts;
            notifyAll();
        }
        return pts + this.timestampOffsetUs;
    }

    public final synchronized long unwrapTimestamp(long timestampUs) {
        if (timestampUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long lastTimestampUs = this.lastSampleTimestampUs;
        if (lastTimestampUs != -9223372036854775807L) {
            // Pick the 33-bit wraparound candidate closest to the last seen timestamp.
            long lastPts = (lastTimestampUs * 90000) / 1000000;
            long wrapCount = (lastPts + 4294967296L) / 8589934592L;
            // The input here is in 90 kHz ticks; for example, lastPts 0 gives wrapCount 0 and
            // candidates ts − 8589934592 and ts, so a small ts is kept as it is.
            long ptsBefore = ((wrapCount - 1) * 8589934592L) + timestampUs;
            long ptsAfter = (wrapCount * 8589934592L) + timestampUs;
            timestampUs = Math.abs(ptsBefore - lastPts) < Math.abs(ptsAfter - lastPts) ? ptsBefore : ptsAfter;
        }
        // Converts ticks to microseconds, so 90000 ticks become 1000000 µs before the offset is
        // added.
        return adjustTimestamp((timestampUs * 1000000) / 90000);
    }

    public final synchronized long getBaseTimestamp() {
        return this.firstSampleTimestampUs;
    }

    public final synchronized long getTimestampOffset() {
        long firstSampleTimestampUs = this.firstSampleTimestampUs;
        // A Long.MAX_VALUE base means no offset is applied, so 0 is reported; before the first
        // sample the unset marker is returned instead.
        if (firstSampleTimestampUs == Long.MAX_VALUE) {
            return 0L;
        }
        if (this.lastSampleTimestampUs != -9223372036854775807L) {
            return this.timestampOffsetUs;
        }
        return -9223372036854775807L;
    }
}
