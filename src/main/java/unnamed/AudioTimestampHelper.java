/*
 * Fills an AudioTimestamp from an AudioRecord in the monotonic time base and returns the platform
 * status code.
 */
package unnamed;

import android.media.AudioRecord;
import android.media.AudioTimestamp;

public final class AudioTimestampHelper {
    public static int getTimestamp(AudioRecord audioRecord, AudioTimestamp timestamp) {
        return audioRecord.getTimestamp(timestamp, AudioTimestamp.TIMEBASE_MONOTONIC);
    }
}
