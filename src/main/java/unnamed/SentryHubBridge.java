/*
 * Interface for Sentry client operations: capturing sessions, events, transactions, replay events
 * and user feedback against a scope, plus reporting whether the client is enabled, toggling replay
 * recording, exposing the replay controller and setting a session duration. Every capture method
 * except captureSession returns a SentryId.
 */
package unnamed;

import io.sentry.Hint;
import io.sentry.IScope;
import io.sentry.ProfilingTraceData;
import io.sentry.ReplayController;
import io.sentry.SentryEvent;
import io.sentry.SentryReplayEvent;
import io.sentry.TraceContext;
import io.sentry.protocol.Feedback;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.SentryTransaction;
import io.sentry.Session;

public abstract interface SentryHubBridge {
  public abstract void captureSession(Session session, IScope scope);
  
  public abstract SentryId captureEvent(IScope scope, Hint hint, SentryEvent event);
  
  public abstract SentryId captureTransaction(
      SentryTransaction transaction, TraceContext traceContext, Hint hint, IScope scope,
      ProfilingTraceData profilingTraceData);
  
  public abstract boolean isEnabled();
  
  public abstract SentryId captureReplayEvent(SentryReplayEvent event, Hint hint, IScope scope);
  
  public abstract void setRecording(boolean recording);
  
  public abstract ReplayController getReplayController();
  
  public abstract void setSessionDuration(long durationMillis);
  
  public abstract SentryId captureFeedback(Feedback userFeedback, IScope scope);
}
