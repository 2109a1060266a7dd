/*
 * Links pipeline cancellation to a fetch: when the producer context requests cancellation, the
 * wrapped task's cancel() is called.
 */
package unnamed;

import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.StatefulProducerRunnable;

public final class FetchCancelListener extends BaseProducerContextCallbacks {
    public final StatefulProducerRunnable task;

    public FetchCancelListener(FetchTask fetchTask) {
        this.task = fetchTask;
    }

    @Override
    public final void onCancellationRequested() {
        task.cancel();
    }
}
