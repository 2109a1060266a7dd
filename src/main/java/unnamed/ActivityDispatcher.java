package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ConditionalUserPropertyTask, CurrentScreenTask, GuardedTask): only the members they use.
 */
public abstract class ActivityDispatcher {
    public boolean closed;
    public MeasurementDelegate delegate;
    public MeasurementDelegate remoteService;

    public void reportException(Exception p0, boolean p1, boolean p2) {
    }
}
