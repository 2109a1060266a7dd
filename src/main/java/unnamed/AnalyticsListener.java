package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (JobPauseCallback, JobStopCallback): only the members they use.
 */
public abstract class AnalyticsListener {
    public void J() {
    }

    public void S() {
    }

    public void q() {
    }

    public static abstract class EventTime {
    }
}
