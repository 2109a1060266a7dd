/*
 * ListenerSet event that calls S on each AnalyticsListener; its event time argument is discarded.
 */
package unnamed;

public final class JobStopCallback implements ListenerSet.Event
{

    public JobStopCallback(AnalyticsListener.EventTime callback) {
        super();
    }

    @Override
    public final void invoke(Object o) {
        ((AnalyticsListener) o).S();
    }
}
