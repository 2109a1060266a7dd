/*
 * Runs one of seven deferred actions chosen by kind, casting target to the type that kind expects.
 * Kinds 0 to 5 have their own cases, and any other value reaches the default, which calls
 * process() on a SealMfaCore.Worker.
 */
package unnamed;

import android.content.Context;

import io.codevo.odea.sealmfa.SealMfaCore;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DispatchRunnable3 implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable3(Object delegate, int kind) {
        this.kind = kind;
        this.target = delegate;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                
                        androidx.camera.view.d self = (androidx.camera.view.d) target;
                        androidx.camera.view.c_2.a_2 listener = self.g;
                        // The listener is cleared after the call, so running this again does not
                        // call it a second time.
                        if (listener != null) {
                            ((SurfaceReleaseListener) listener).onSurfaceReleased();
                            self.g = null;
                        }
                return;
            case 1:
                
                        ArrayList transitioningViews = (ArrayList) target;
                        NullChecks.checkNotNullParameter(transitioningViews, "$transitioningViews");
                        TransitionViews.setVisibility(4, transitioningViews);
                return;
            case 2:
                
                        Context context = (Context) target;
                        // Core size 0, at most one thread and an unbounded queue: ContextTask runs
                        // on a single worker thread that may end once idle.
                        ExecutorService executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                        executor.execute(new ContextTask(context, 1));
                return;
            case 3:
                
        SerialWorker worker = (SerialWorker) target;
        // getClass() here makes a null target fail with NullPointerException before the executor
        // is touched.
        worker.getClass();
        // The WorkerTask is queued on the worker's own executor instead of running on this thread.
        worker.executor.execute(new WorkerTask(worker, 1));
        return;
            case 4:
                
        com.google.android.exoplayer2.source.l mediaPeriod = (com.google.android.exoplayer2.source.l) target;
        Map<String, String> map = com.google.android.exoplayer2.source.l.P;
        mediaPeriod.z();
        return;
            case 5:
                
        com.google.android.exoplayer2.ui.b view = (com.google.android.exoplayer2.ui.b) target;
        int unused = com.google.android.exoplayer2.ui.b.T1;
        view.j();
        return;
            default:
                
                        ((SealMfaCore.Worker) target).process();
                return;
        }
    }
}
