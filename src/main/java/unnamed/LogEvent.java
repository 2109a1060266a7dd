package unnamed;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public class LogEvent {
    public LogEvent(LogEventBuilder p0, int p1) {
    }
}
