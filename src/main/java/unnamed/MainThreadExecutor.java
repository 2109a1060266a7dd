/*
 * Runs each submitted command later on the main thread by posting it through l77 built on the main
 * looper.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final l77 handler = new l77(Looper.getMainLooper());

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
