/*
 * Runs one check on the shared bounded executor and blocks the calling thread until the check's
 * callback signals or the check's configured timeout passes. It then wraps the name, result, error
 * and annotation flags into a ControlResult. A ResultCallback3 built around the ResultHolder and
 * the one-count latch receives the check's value. The worker task also gets errorRef and the start
 * time, so an exception raised inside the check can reach the caller through errorRef. The latch
 * has to reach zero for the wait to end before the timeout.
 */
package io.codevo.odea.octopus.internal;

import android.os.Build;
import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiLevelAnnotation;
import unnamed.AsyncTaskRunnable;
import unnamed.ControlInfo;
import unnamed.ControlResult;
import unnamed.Logger2;
import unnamed.OptionalAnnotation;
import unnamed.PermissionUtils;
import unnamed.RequiredAnnotation;
import unnamed.ResolverKeys;
import unnamed.ResultBase;
import unnamed.ResultCallback3;

public final class ControlRunner {

  // Receives the result delivered by the control's callback.
  public static final class ResultHolder<ResultT> {
    public ResultT value;
  }

  /**
   * Failure to submit, interruption and timeout are returned as the error of a ControlResult with
   * a null result instead of being thrown.
   */
  public static <ResultT extends ResultBase, ControlT extends Check<ResultT>> ControlResult<ResultT> runWithTimeout(
      final ControlT control) {

    ResultHolder<ResultT> resultHolder = new ResultHolder<>();
    // A count of one means a single countdown releases the waiting thread.
    final CountDownLatch current = new CountDownLatch(1);
    final ControlInfo controlContext = PermissionUtils.getControlInfo(control);

    // The flag stays false when the class has no ApiLevelAnnotation. Otherwise both bounds are
    // inclusive, so min 21 and max 28 accept every level from 21 through 28.
    boolean isApiLevelValid = false;
    final ApiLevelAnnotation requirement = control.getClass().getAnnotation(ApiLevelAnnotation.class);
    if (requirement != null) {
      int currentSdkInt = Build.VERSION.SDK_INT;
      isApiLevelValid = currentSdkInt >= requirement.minApiLevel() && currentSdkInt <= requirement.maxApiLevel();
    }

    boolean excludeInReleaseMode = control.getClass().isAnnotationPresent(RequiredAnnotation.class);

    boolean excludeInDebugMode = control.getClass().isAnnotationPresent(OptionalAnnotation.class);

    ResultCallback3 callback = new ResultCallback3(resultHolder, current, excludeInDebugMode);

    // elapsedRealtime is monotonic, so wall-clock changes do not distort timing; the same start
    // value is handed to the task.
    final long start = SystemClock.elapsedRealtime();
    // Receives the exception raised while running the control, if any
    final AtomicReference<Exception> errorRef = new AtomicReference<>();
    try {
      ExecutorHolder.boundedExecutor.execute(
          new AsyncTaskRunnable(control, callback, resultHolder, errorRef, controlContext, start));
    } catch (Exception e) {
      // The executor's rejection handler may throw here, and the check then never runs.
      return new ControlResult<>(controlContext.name, null, e, isApiLevelValid, excludeInReleaseMode);
    } catch (Throwable t) {
      // Non-Exception throwables are wrapped so that ControlResult always receives an Exception.
      return new ControlResult<>(controlContext.name, null, new Exception(t), isApiLevelValid, excludeInReleaseMode);
    }

    final boolean finished;
    try {
      // await returns false when the timeout passes first. Nothing here cancels a task that has
      // timed out.
      finished = current.await(controlContext.timeout.amount, controlContext.timeout.unit);
    } catch (InterruptedException e) {
      return new ControlResult<>(controlContext.name, null, e, isApiLevelValid, excludeInReleaseMode);
    }

    final long time = SystemClock.elapsedRealtime() - start;

    Logger2.flush();

    ControlResult<ResultT> contol;

    Exception error = errorRef.get();

    // On timeout the result is null and any error in errorRef is ignored. On completion both the
    // held value and a recorded error are passed on together.
    if (!finished) {
      contol = new ControlResult<>(controlContext.name, null,
          new TimeoutException((String) ResolverKeys.timeoutMessage.deserialize()), isApiLevelValid,
          excludeInReleaseMode);
    } else {
      contol = new ControlResult<>(controlContext.name, resultHolder.value, error, isApiLevelValid,
          excludeInReleaseMode);
    }

    return contol;

  }
}
