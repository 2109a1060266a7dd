/*
 * ListenerSet event that calls J and then q on each AnalyticsListener it is invoked with; the
 * constructor arguments are not stored.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public final class JobPauseCallback implements ListenerSet.Event
{
    public JobPauseCallback(AnalyticsListener.EventTime callback, DecoderCounters job) {
        super();
    }

    @Override
    public final void invoke(Object o) {
        AnalyticsListener job = (AnalyticsListener) o;
        job.J();
        job.q();
    }
}
