/*
 * Supplies separate executors for decoding, background, lightweight, scheduled, local read and
 * local write work, so callers can keep those kinds of work apart.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public interface ExecutorSupplier {

  ExecutorService getDecodeExecutor();

  ExecutorService getBackgroundExecutor();

  ExecutorService getLightweightExecutor();

  ScheduledExecutorService getScheduledExecutor();

  ExecutorService getLocalReadExecutor();

  ExecutorService getLocalWriteExecutor();
}
