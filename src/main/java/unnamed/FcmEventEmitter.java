package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactContext;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The Evam bridge's emitter of events to JS (the bridge's EvamHandler). Events wait in eventQueue
 * until React is ready; InitRunnable kind 0 then enables it and DispatchRunnable4 kind 0 drains it.
 */
public final class FcmEventEmitter {
    public static final FcmEventEmitter INSTANCE = new FcmEventEmitter();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LinkedBlockingQueue<QueuedEvent> eventQueue = new LinkedBlockingQueue<>();
    public volatile boolean enabled;
    public volatile ReactContext reactContext;
}
