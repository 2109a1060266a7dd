/*
 * Holds a lazily created, process-wide ServiceConnectionManager and a shared background
 * HandlerThread, both guarded by one lock, and releases bound service connections. unbindService
 * rebuilds the ServiceConfig key from its arguments and removes the caller's handle from that
 * config's ConnectionStatus. When no handles remain, it posts a delayed message to the manager's
 * handler instead of unbinding at once. Because unbindService casts this to
 * ServiceConnectionManager, any subclass must be of that type.
 */
package unnamed;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Executor;

public abstract class ConnectionHelper {
    public static ServiceConnectionManager instance;
    public static HandlerThread handlerThread;
    public static final Object lock = new Object();

    public static ServiceConnectionManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // Stores the application context, so the singleton does not hold on to a
                // short-lived caller context; the first caller's looper is the one used for the
                // whole process.
                instance = new ServiceConnectionManager(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return instance;
    }

    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            if (handlerThread != null) {
                return handlerThread;
            }
            // Created and started while holding the lock, so concurrent callers never create or
            // start a second thread.
            HandlerThread handlerThread2 = new HandlerThread("GoogleApiHandler", 9);
            handlerThread = handlerThread2;
            handlerThread2.start();
            return handlerThread;
        }
    }

    public abstract boolean bindService(ServiceConfig serviceKey, ServiceConnectionHandle connection, String tag, Executor executor);

    public final void unbindService(String name, String packageName, int flags, ServiceConnectionHandle serviceConnection, boolean flag) {
        ServiceConfig config = new ServiceConfig(name, packageName, flags, flag);
        ServiceConnectionManager manager = (ServiceConnectionManager) this;
        // Locking the status map makes the lookup, the removal and the empty check one atomic step
        // for every thread that locks the same map.
        synchronized (manager.connectionStatuses) {
            ConnectionStatus status = (ConnectionStatus) manager.connectionStatuses.get(config);
            // A config that was never bound, and a handle not bound under this config, each throw
            // IllegalStateException rather than being ignored.
            if (status == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: ".concat(config.toString()));
            } else if (status.connections.containsKey(serviceConnection)) {
                status.connections.remove(serviceConnection);
                if (status.connections.isEmpty()) {
                    // Message code 0 carries the config; the teardown is left to the handler once
                    // unbindDelayMillis has passed.
                    Message obtainMessage = manager.handler.obtainMessage(0, config);
                    manager.handler.sendMessageDelayed(obtainMessage, manager.unbindDelayMillis);
                }
            } else {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=".concat(config.toString()));
            }
        }
    }
}
