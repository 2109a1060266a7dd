/*
 * Provides one shared executor with two named worker threads and an unbounded queue, so extra
 * tasks wait rather than being rejected.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class GacExecutors {

  public static final ExecutorService executor;

  static {
    final NamedThreadFactory threadFactory = new NamedThreadFactory("GAC_Executor");
    final ThreadPoolExecutor threadPool =
        new ThreadPoolExecutor(
            /*corePoolSize=*/ 2,
            /*maximumPoolSize=*/ 2,
            /*keepAliveTime=*/ 60,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            threadFactory);
    // Lets both threads exit after 60 idle seconds, so the pool can shrink to zero.
    threadPool.allowCoreThreadTimeOut(true);

    // Wrapping hides the pool's setters from callers.
    executor = Executors.unconfigurableExecutorService(threadPool);
  }
}
