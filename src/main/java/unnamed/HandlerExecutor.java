package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * An executor that posts tasks to a handler.
 */
public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
