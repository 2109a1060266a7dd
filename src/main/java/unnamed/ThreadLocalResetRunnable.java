package unnamed;

import java.util.ArrayDeque;

/**
 * Runnable that gives the thread a new deque before invoking the delegate's run method.
 */
public final class ThreadLocalResetRunnable implements Runnable {

  public final Runnable delegate;

  public ThreadLocalResetRunnable(Runnable delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void run() {
    // The deque is replaced before the delegate runs, so entries left by earlier work on this
    // thread are not seen.
    ThreadState.deques.set(new ArrayDeque<>());
    delegate.run();
  }
}
