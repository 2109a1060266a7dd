package unnamed;

import com.facebook.common.executors.StatefulRunnable;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;

/** Cancels a fetch task when its request is cancelled. */
public final class FetchCancelListener extends BaseProducerContextCallbacks {
    public final StatefulRunnable task;

    public FetchCancelListener(StatefulRunnable task) {
        this.task = task;
    }

    @Override
    public void onCancellationRequested() {
        task.cancel();
    }
}
