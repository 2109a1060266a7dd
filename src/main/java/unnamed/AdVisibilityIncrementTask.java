/*
 * Runnable that records one visibility report of an ad key on its AdExposureTracker: after the
 * tracker's thread check it raises the key's count in adCounts, and on a key's first report it
 * also stores the timestamp in exposureStarts.
 */
package unnamed;

import java.util.Map;

/**
 * Counts how often an ad key is reported visible, recording the time of its first report.
 */
public final class AdVisibilityIncrementTask implements Runnable
{
    public final AdExposureTracker owner;
    public final String key;
    public final long timestamp;

    public AdVisibilityIncrementTask(final AdExposureTracker owner, final String key, final long timestamp) {
        super();
        this.owner = owner;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final AdExposureTracker owner = this.owner;
        owner.checkThread();
        Preconditions.g(this.key);
        final Map map = owner.adCounts;
        // With nothing counted yet, this report's timestamp also becomes firstExposureTime.
        if (map.isEmpty()) {
            owner.firstExposureTime = this.timestamp;
        }
        final Integer n = (Integer) map.get(this.key);
        if (n != null) {
            map.put(this.key, n + 1);
        }
        else {
            // A new key is refused once 100 distinct keys are counted, so only a warning is
            // logged.
            if (map.size() >= 100) {
                final ServiceLogger logger = ((ServiceHolder) owner.host).logger;
                ServiceHolder.checkInitialized(logger);
                logger.warning.log("Too many ads visible");
                return;
            }
            map.put(this.key, 1);
            owner.exposureStarts.put(this.key, this.timestamp);
        }
    }
}
