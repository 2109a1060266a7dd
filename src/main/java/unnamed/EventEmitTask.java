/*
 * Runnable that does one of two jobs, chosen by kind, which is fixed by the constructor used. Kind
 * 0 sends a named event with string parameters to React Native's device event emitter through an
 * FcmEventEmitter. Kind 1 runs a capture task and logs anything it throws to the Sentry options'
 * logger. The three Object fields are shared by both jobs, and run casts them back according to
 * kind.
 */
package unnamed;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

import java.util.Map;
import java.util.Set;

public final class EventEmitTask implements Runnable {
    public final Object payload;
    public final Object target;
    public final String name;
    public final int kind;

    /**
     * Kind 0 constructor: target is the emitter, name is the event name and payload is the
     * parameter map.
     */
    public EventEmitTask(FcmEventEmitter fcmEmitter, String str, Map map) {
        this.kind = 0;
        this.target = fcmEmitter;
        this.name = str;
        this.payload = map;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                FcmEventEmitter fcmEmitter = (FcmEventEmitter) this.target;
                String str = this.name;
                Map<String, String> map = (Map) this.payload;
                // While the emitter is disabled or React has no active instance, the event is
                // queued in eventQueue rather than dropped.
                if (!fcmEmitter.enabled || fcmEmitter.reactContext == null || !fcmEmitter.reactContext.hasActiveCatalystInstance()) {
                    fcmEmitter.eventQueue.add(new QueuedEvent(str, map));
                    String.format("Context is not ready. Event [%s] stored %s ", new Object[]{str, map});
                    return;
                }
                // The unlocked check above may already be stale, so readiness is checked again
                // while holding the emitter's monitor; if the context is gone by then, the event
                // is logged and dropped rather than queued.
                synchronized (fcmEmitter) {
                    if (fcmEmitter.reactContext == null || !fcmEmitter.reactContext.hasActiveCatalystInstance()) {
                        Log.e("SampleRN FCMEmitter", "Context is not ready. Event cannot be sent");
                    } else {
                        WritableMap createMap = Arguments.createMap();
                        // Every value has all of its commas removed before it is put, for example
                        // "a,b,c" is sent as "abc"; keys are copied unchanged.
                        for (Map.Entry entry : (Set<Map.Entry<String, String>>) map.entrySet()) {
                            createMap.putString((String) entry.getKey(), ((String) entry.getValue()).replace(",", ""));
                        }
                        // A failure in emit is logged and swallowed, so the event is neither
                        // retried nor put back on the queue.
                        try {
                            fcmEmitter.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(str, createMap);
                            String.format("Event [%s] emit process successfully. Params: %s", new Object[]{str, map});
                        } catch (Exception e) {
                            Log.e("SampleRN FCMEmitter", "Error sending Event push", e);
                        }
                    }
                }
                return;
            default:
                Runnable runnable = (Runnable) this.target;
                SentryOptions sentryOptions = (SentryOptions) this.payload;
                ParamChecks.checkParameter(runnable, "$task");
                ParamChecks.checkParameter(sentryOptions, "$options");
                String str2 = this.name;
                ParamChecks.checkParameter(str2, "$taskName");
                // Any Throwable from the task, Errors included, is logged at ERROR level with the
                // task name and not rethrown, so run always returns normally on this path.
                try {
                    runnable.run();
                    return;
                } catch (Throwable th) {
                    sentryOptions.getLogger().log(SentryLevel.ERROR, "Failed to execute task ".concat(str2), th);
                    return;
                }
        }
    }

    /**
     * Kind 1 constructor: the name is fixed to "WindowRecorder.capture" and appears in the failure
     * log as "Failed to execute task WindowRecorder.capture".
     */
    public EventEmitTask(WindowCaptureTask captureTask, SentryOptions sentryOptions) {
        this.kind = 1;
        this.target = captureTask;
        this.payload = sentryOptions;
        this.name = "WindowRecorder.capture";
    }
}
