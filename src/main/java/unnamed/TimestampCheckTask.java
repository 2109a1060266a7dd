/*
 * Calls the owner's fire only if the token it was created with still equals the owner's current
 * token, so a superseded task does nothing.
 */
package unnamed;

public final class TimestampCheckTask implements Runnable {
    public final ScheduledTaskHolder owner;
    public final long token;

    public TimestampCheckTask(ScheduledTaskHolder owner, long token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final void run() {
        ScheduledTaskHolder scheduler = owner;
        if (token == scheduler.currentToken) {
            scheduler.fire();
        }
    }
}
