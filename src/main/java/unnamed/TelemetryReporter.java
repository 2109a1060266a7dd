/*
 * When a task finishes, decides whether a method-invocation telemetry record may be sent and, if
 * so, builds one from the task outcome and posts it to the GoogleApiManager handler. onComplete
 * walks a series of gates (manager permission, root configuration, connection tracker, client
 * type, per-connection configuration) and stops silently at the first that fails.
 * getTelemetryConfiguration supplies the per-connection gate. Timing fields are filled only when
 * capture is enabled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzj;

/**
 * Reports method invocation telemetry when a task completes.
 */
public final class TelemetryReporter implements TelemetryListener {
  public final GoogleApiManager manager;
  public final int methodId;
  public final ApiKey key;
  /**
   * A positive timeout enables the timing fields; startTime must come from
   * SystemClock.elapsedRealtime, since elapsed time is measured against that clock.
   */
  public final long timeoutMillis;
  public final long startTime;

  public TelemetryReporter(GoogleApiManager manager, int methodId, ApiKey key, long timeoutMillis,
                    long startTime) {
    this.manager = manager;
    this.methodId = methodId;
    this.key = key;
    this.timeoutMillis = timeoutMillis;
    this.startTime = startTime;
  }

  /**
   * Returns the connection's telemetry configuration only when its b flag is set, the method
   * passes its list, and invocationCount is below e; otherwise null.
   */
  public static ConnectionTelemetryConfiguration getTelemetryConfiguration(
      ConnectionTracker connectionTracker, ConnectedClient client, int methodId) {
    zzj telemetryCommonInfo = client.connectionInfo;
    ConnectionTelemetryConfiguration telemetryConfiguration =
        telemetryCommonInfo == null ? null : telemetryCommonInfo.d;
    if (telemetryConfiguration != null && telemetryConfiguration.b) {
      // A non-null d list is an allow list: with d {5, 7}, methodId 7 continues and methodId 3
      // returns null.
      int[] methods = telemetryConfiguration.d;
      boolean methodMatch = false;
      if (methods != null) {
        for (int id : methods) {
          if (id == methodId) {
            methodMatch = true;
            break;
          }
        }
        if (!methodMatch) {
          return null;
        }
      } else {
        // Without d, f acts as a deny list: with f {3}, methodId 3 returns null while others
        // continue.
        methods = telemetryConfiguration.f;
        if (methods != null) {
          for (int id : methods) {
            if (id == methodId) {
              methodMatch = true;
              break;
            }
          }
          if (methodMatch) {
            return null;
          }
        }
      }

      if (connectionTracker.invocationCount < telemetryConfiguration.e) {
        return telemetryConfiguration;
      }
    }

    return null;
  }

  @Override
  public final void onComplete(ResultTask task) {
    GoogleApiManager manager = this.manager;


    if (!manager.canReportTelemetry()) {
      return;
    }

    // If telemetry configuration has been created but telemetry is disabled, do not continue
    RootTelemetryConfiguration config = TelemetryConfigHolder.getInstance().configuration;
    // A null root configuration does not stop reporting; defaults are used further down.
    if (config != null && !config.b) {
      return;
    }

    // Only proceed if a corresponding connection tracker is present, otherwise, stop
    ConnectionTracker connectionTracker = (ConnectionTracker) manager.connectionTrackers.get(key);
    if (connectionTracker == null) {
      return;
    }

    // Also, only proceed if the client is the appropriate type
    Api.Client storedClient = connectionTracker.client;
    if (!(storedClient instanceof ConnectedClient)) {
      return;
    }

    ConnectedClient client = (ConnectedClient) storedClient;
    // Starts true only for a positive timeout, then may be changed by the root or connection
    // configuration.
    boolean isReadyForCaptureAndUpload =
        (timeoutMillis > 0);
    int gCoreServerVersion =
        client.gmsVersion;
    int clientVersion;
    int rolloutVersion;
    int maxInvocations;
    int statusCode;
    // These defaults are sent unchanged when timing is not captured: no connection result, zero
    // times, elapsed -1.
    int connectionResult = -1;
    long currentTime = 0;
    long timeout = 0;
    int elapsedTime = -1;
    if (config != null) {
      isReadyForCaptureAndUpload &= config.c;
      boolean hasTelemetryConfig = client.connectionInfo != null;
      clientVersion = config.d;
      rolloutVersion = config.a;
      if (hasTelemetryConfig && !client.isConnecting()) {
        final ConnectionTelemetryConfiguration telemetryConfig =
            getTelemetryConfiguration(connectionTracker, client, methodId);
        if (telemetryConfig == null) {
          return;
        }
        // Replaces rather than narrows the earlier value: with root c false, connection c true and
        // timeout 500, timing is captured.
        isReadyForCaptureAndUpload =
            telemetryConfig.c && timeoutMillis > 0;
        maxInvocations = telemetryConfig.e;
      } else {
        maxInvocations = config.e;
      }
    } else {
      // Without a root configuration, fixed values are used: version 5000, rollout 0 and at most
      // 100 invocations.
      clientVersion = 5000;
      rolloutVersion = 0;
      maxInvocations = 100;
    }
    // Outcome codes: success 0, cancellation 100, ApiException its status code, any other failure
    // 101.
    if (task.isSuccessful()) {
      statusCode = 0;
    } else if (task.isCanceled()) {
      statusCode = 100;
    } else {
      Exception failure = task.getException();
      if (failure instanceof ApiException) {
        Status status =
            ((ApiException) failure).a();

        statusCode = status.b;
        ConnectionResult connectionResult1 = status.e;
        if (connectionResult1 != null) {
          connectionResult = connectionResult1.b;
        }
      } else {
        statusCode = 101;
      }
    }

    // Timing values are only reported when capture and upload is enabled
    if (isReadyForCaptureAndUpload) {
      long endTime = System.currentTimeMillis();
      long realtime = SystemClock.elapsedRealtime();
      currentTime = endTime;
      timeout = timeoutMillis;
      // Elapsed time uses the monotonic clock and is narrowed to int milliseconds.
      elapsedTime = (int) (realtime - startTime);
    }

    MethodInvocation event =
        new MethodInvocation(
            methodId,
            statusCode,
            connectionResult,
            timeout,
            currentTime,
            null,
            null,
            gCoreServerVersion,
            elapsedTime);

    TelemetryTask task1 = new TelemetryTask(event, rolloutVersion, clientVersion, maxInvocations);

    Handler handler = manager.handler;
    // The record is sent to the manager's handler as message 18 carrying the TelemetryTask.
    Message message = handler.obtainMessage(18, task1);
    handler.sendMessage(message);
  }
}
