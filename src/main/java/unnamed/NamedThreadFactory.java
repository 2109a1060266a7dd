/*
 * Creates threads through a delegate factory, then adjusts each one: an optional name made by
 * formatting a shared counter, an optional daemon flag and an optional priority. Naming and the
 * daemon flag are skipped when their field is null, and priority is skipped unless it is above
 * zero.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** {@link ThreadFactory} that optionally names new threads from a format and counter and sets their daemon flag. */
public final class NamedThreadFactory implements ThreadFactory {
  public final ThreadFactory factory;

  public final String nameFormat;

  public final AtomicLong counter;

  public final Boolean daemon;

  /** Thread priority to set, or 0 to keep the delegate's. */
  public final int priority;

  /** Names threads "prefix-1", "prefix-2"... with the given priority. */
  public NamedThreadFactory(final String prefix, final int priority) {
    // The counter starts at 1, so prefix "io" names threads io-1, io-2 and so on; the daemon flag
    // stays as the default factory sets it.
    this(java.util.concurrent.Executors.defaultThreadFactory(), prefix + "-%d", new AtomicLong(1), null, priority);
  }

  public NamedThreadFactory(final String prefix) {
    // Thread.NORM_PRIORITY is above zero, so setPriority is always called on threads from this
    // constructor.
    this(prefix, Thread.NORM_PRIORITY);
  }

  public NamedThreadFactory(
    final ThreadFactory factory,
    final String nameFormat,
    final AtomicLong counter,
    final Boolean daemon)
  {
    // Priority 0 means this constructor never calls setPriority.
    this(factory, nameFormat, counter, daemon, 0);
  }

  private NamedThreadFactory(
    final ThreadFactory factory,
    final String nameFormat,
    final AtomicLong counter,
    final Boolean daemon,
    final int priority)
  {
    this.priority = priority;
    this.factory = factory;
    this.nameFormat = nameFormat;
    this.counter = counter;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(final Runnable runnable)
  {
      final Thread result = this.factory.newThread(runnable);
      Objects.requireNonNull(result);

      if (this.nameFormat != null) {
        final Object[] objects = new Object[1];
        final AtomicLong counter = this.counter;
        Objects.requireNonNull(counter);

        // Each thread takes the current value and advances the counter atomically, so factories
        // sharing one AtomicLong never hand out the same number twice.
        objects[0] = counter.getAndIncrement();
        // Locale.ROOT formats the number the same way whatever the device locale is.
        result.setName(String.format(Locale.ROOT, this.nameFormat, objects));
      }
      if (this.daemon != null) {
        result.setDaemon(this.daemon);
      }

      if (this.priority > 0) {
        result.setPriority(this.priority);
      }
      return result;
    }

}
