package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

/**
 * Runs the callable on whatever thread runs this task, then delivers the result on the handler's
 * thread.
 */
public final class CallbackTask<T> implements Runnable {
    public final Callable<T> callable;
    public final ValueConsumer<T> consumer;

    public final Handler handler;

    @Override
    public void run() {
        T result = null;

        try {
            result = callable.call();
        } catch (Exception exc) {
            // a failed call delivers null
        }

        ResultDelivery<T> resultDelivery = new ResultDelivery<T>(consumer, result);
        // The delivery is always posted. The consumer cannot tell a failure apart from a callable
        // that returned null.
        handler.post(resultDelivery);
    }

    public CallbackTask(Handler handler, TaskCallable callable, TaskReplyConsumer consumer) {
        this.callable = (Callable<T>) callable;
        this.consumer = (ValueConsumer<T>) consumer;
        this.handler = handler;
    }
}
