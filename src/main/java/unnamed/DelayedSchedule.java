/*
 * Scheduled task that, when executed, hands its work item to the scheduler's store to run at the
 * scheduler clock's current time plus a fixed delay. The target time is computed when execute
 * runs, not at construction.
 */
package unnamed;

public final class DelayedSchedule
        implements TaskGuard.ScheduledTask {
    public final Scheduler
        scheduler;
    public final long
        delayMs;

    public final WorkItem
        task;

    public DelayedSchedule(
            Scheduler scheduler, WorkItem task,
            long delayMs) {

        this.scheduler =
                scheduler;

        this.task = task;
        this.delayMs = delayMs;
    }

    @Override
    public final Object execute() {
        Scheduler
            scheduler0 =
            this
                .scheduler;



        long
            time =
            scheduler0.clock
                    .now();
        // For example, a clock reading of 10000 and a delayMs of 500 schedule the task at 10500.
        time +=
                this.delayMs;

        scheduler0.store
                .scheduleAt(
                        time,
                        task);
        return null;
    }
}
