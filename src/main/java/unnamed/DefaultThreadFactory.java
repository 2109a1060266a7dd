package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Thread factory of the Octopus default executor: plain threads that don't keep the process alive. */
public final class DefaultThreadFactory implements ThreadFactory {
    private final ThreadFactory delegate = Executors.defaultThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = delegate.newThread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
