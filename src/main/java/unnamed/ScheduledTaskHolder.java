package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (TimestampCheckTask): only the members they use.
 */
public abstract class ScheduledTaskHolder {
    public long currentToken;

    public void fire() {
    }
}
