package unnamed;

import io.sentry.SentryReplayEvent;
import io.sentry.Session;

/**
 * Hub operations: capture calls return an EventId, and captureSession returns nothing.
 */
public abstract interface SentryHubBridge {
  public abstract void captureSession(Session session, EventScope scope);
  
  public abstract EventId captureEvent(EventScope scope, io.sentry.f_2 hint, io.sentry.u_2 event);
  
  public abstract EventId captureTransaction(
      TransactionEvent transaction, io.sentry.a0 traceContext, io.sentry.f_2 hint, EventScope scope,
      io.sentry.k_2 profilingTraceData);
  
  public abstract boolean isEnabled();
  
  public abstract EventId captureReplayEvent(SentryReplayEvent event, io.sentry.f_2 hint, EventScope scope);
  
  public abstract void setRecording(boolean recording);
  
  public abstract ReplayControl getReplayController();
  
  /**
   * The duration is in milliseconds.
   */
  public abstract void setSessionDuration(long durationMillis);
  
  public abstract EventId captureFeedback(FeedbackEntry userFeedback, EventScope scope);
}
