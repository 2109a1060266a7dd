/*
 * Starts a Check as asynchronous work and returns the task source's task as a DeviceTask. submit
 * evaluates the check's flags with PermissionUtils and runs a WorkItem, bound to the check and
 * task source, on either the cached thread pool or the outbound executor. It may also attach
 * listeners on the single-thread executor: a SubmitCallback for single-threaded checks and, when
 * sync is set, a CameraReplyHandler that feeds this submitter's result sink.
 */
package unnamed;

import io.codevo.odea.octopus.internal.Check;
import io.codevo.odea.octopus.internal.ExecutorHolder;
import io.codevo.odea.octopus.internal.ThreadPools;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class TaskSubmitter {
    public final TaskConfiguration configuration;
    public final ResultSink<TaskResult> resultSink;
    public final TaskHandler handler;

    public TaskSubmitter(ResultSink<TaskResult> resultSink, TaskConfiguration taskConfiguration) {
        this.resultSink = resultSink;
        this.configuration = taskConfiguration;
        this.handler = new TaskHandler(this);
    }

    public final DeviceTask submit(Check check, SubmitOptions options) {
        TaskSource taskSource = new TaskSource(3);
        CheckFlags checkFlags = PermissionUtils.evaluate(check);
        Object task = taskSource.task;
        if (checkFlags.singleThreaded) {
            ((DeviceTask) task).addListener(ExecutorHolder.singleThreadExecutor, new SubmitCallback(this, check));
        }
        if (checkFlags.cached) {
            // Cached checks require non-null options, then replace them with new
            // SubmitOptions(true) before the sync test.
            Objects.requireNonNull(options);
            options = new SubmitOptions(true);
            ExecutorHolder.cachedThreadPool.execute(new WorkItem(check, taskSource));
        } else {
            ThreadPools.outboundExecutor.execute(new WorkItem(check, taskSource));
        }
        if (options.sync) {
            DeviceTask deviceTask = (DeviceTask) task;
            ExecutorService executorService = ExecutorHolder.singleThreadExecutor;
            ResultSink<TaskResult> resultSink = this.resultSink;
            Objects.requireNonNull(resultSink);
            deviceTask.addListener(executorService, new CameraReplyHandler(resultSink, 3));
        }
        return (DeviceTask) task;
    }
}
