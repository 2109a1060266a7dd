/*
 * A ThreadFactory decorator that wraps each submitted Runnable in a ThreadLocalResetRunnable
 * before handing it to the delegate. Thread creation itself, including naming and priority, stays
 * with the delegate.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryWrapper implements ThreadFactory {
    public final ThreadFactory delegate;

    public ThreadFactoryWrapper(ThreadFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Thread newThread(Runnable r) {
        final ThreadLocalResetRunnable wrappedRunnable = new ThreadLocalResetRunnable(r);
        return this.delegate.newThread(wrappedRunnable);
    }
}
