/*
 * Creates three shared executors once, at class load, for use across the SDK: a single-thread
 * executor, a cached pool and a bounded pool that ControlRunner submits checks to.
 */
package io.codevo.odea.octopus.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.NamedThreadFactory;
import unnamed.RejectionHandler;

public final class ExecutorHolder {

  /**
   * Tasks run one at a time, in submission order, on one thread.
   */
  public static final ExecutorService singleThreadExecutor =
      Executors.newSingleThreadExecutor(new NamedThreadFactory("OctA", 5));

  /**
   * Starts a thread for each task that finds no idle thread; idle threads are reclaimed after 60
   * seconds.
   */
  public static final ExecutorService cachedThreadPool =
      Executors.newCachedThreadPool(new NamedThreadFactory("OctALR", 1));

  public static final ThreadPoolExecutor boundedExecutor;

  static {
    // With zero core threads, a task is first offered to the SingleTaskQueue. Threads are added up
    // to ten, and idle ones end after 30 seconds. When both the queue and the thread limit are
    // full, RejectionHandler decides the outcome.
    boundedExecutor = new ThreadPoolExecutor(
        0, 10,
        30, TimeUnit.SECONDS,
        new SingleTaskQueue(),
        new NamedThreadFactory("OctACC", 5));

    boundedExecutor.setRejectedExecutionHandler(new RejectionHandler());
  }
}
