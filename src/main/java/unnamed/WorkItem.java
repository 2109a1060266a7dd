package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DelayedSchedule, TaskSubmitter): only the members they use.
 */
public class WorkItem {
}
