/*
 * Annotated with a 30-second interval, this check reports whether the process is being debugged.
 * If a debugger is attached, or the app is waiting for one, it emits ProcessInfo(false, APP);
 * otherwise it emits ProcessInfo(true, NONE).
 */
package io.codevo.odea.octopus.internal;

import android.os.Debug;

import java.util.concurrent.TimeUnit;

import unnamed.DebuggerKeys;
import unnamed.ResultCallback3;
import unnamed.ScheduleAnnotation;

@ScheduleAnnotation(interval = 30L, timeUnit = TimeUnit.SECONDS)
public class DebuggerChecker extends AbstractResultSource {

  @Override
  public final void runCheck(Check.Emitter<ProcessInfo> callback) {
    ProcessInfo result;

    // The second test also catches an app paused at startup before the debugger attaches.
    if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
      result = new ProcessInfo(false, ProcessInfo.ProcessKind.APP);
      ((ResultCallback3) callback).emit(result);
    } else {
      result = new ProcessInfo(true, ProcessInfo.ProcessKind.NONE);
      ((ResultCallback3) callback).emit(result);
    }

  }

  @Override
  public final String getId() {
    return (String) DebuggerKeys.debuggerCheckId.deserialize();
  }

}
