/*
 * Abstract unit of work that keeps the TaskScheduler it was built with, for use by subclasses'
 * execute().
 */
package unnamed;

public abstract class BaseTask {

    public final TaskScheduler scheduler;

    public BaseTask(TaskScheduler taskScheduler) {
        this.scheduler = taskScheduler;
    }

    public abstract void execute();
}
