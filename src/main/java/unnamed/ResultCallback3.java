package unnamed;

import io.codevo.odea.octopus.internal.Check;
import io.codevo.odea.octopus.internal.ControlRunner;

import java.util.concurrent.CountDownLatch;

/** ControlRunner's emitter: keeps a check's first result and releases the waiting runner. */
public final class ResultCallback3 implements Check.Emitter {
    public final ControlRunner.ResultHolder holder;
    public final CountDownLatch latch;
    public final boolean debugOnly;

    public ResultCallback3(ControlRunner.ResultHolder holder, CountDownLatch latch, boolean debugOnly) {
        this.holder = holder;
        this.latch = latch;
        this.debugOnly = debugOnly;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        synchronized (this) {
            if (latch.getCount() == 0) {
                return;
            }
            holder.value = result;
        }
        latch.countDown();
    }
}
