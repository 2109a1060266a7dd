package io.codevo.odea.octopus.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ClientActionListener;
import unnamed.CoreConfig;
import unnamed.RuntimeIntegrityRegistration;
import unnamed.RuntimeIntegrityStatusListener;
import unnamed.ScanCompleteListener;
import unnamed.ScanCompleteRegistration;

/**
 * Dispatches the Octopus events (client actions, scan completion, integrity status) to their
 * handlers. It keeps the last scan state and integrity status for handlers registered later, and
 * the client actions that came while no handler was registered.
 */
public final class EventDispatcher {
    public final List<ClientActionListener> clientActionHandlers = new CopyOnWriteArrayList<>();
    public final List<ClientAction> pendingClientActions = new ArrayList<>();
    public final Map<ScanCompleteListener, ScanCompleteRegistration> scanCompleteHandlers = new ConcurrentHashMap<>();
    public final Map<RuntimeIntegrityStatusListener, RuntimeIntegrityRegistration> integrityStatusHandlers =
            new ConcurrentHashMap<>();
    public ScanState scanState;
    public IntegrityState integrityState;

    /** The scan's flags changed (complete: the scan's batch was committed). */
    public final void dispatch(CoreConfig status, boolean complete) {
        integrityState = new IntegrityState(status);
        for (RuntimeIntegrityRegistration registration : integrityStatusHandlers.values()) {
            registration.notify(status);
        }
        if (complete) {
            scanState = new ScanState(true);
            for (Map.Entry<ScanCompleteListener, ScanCompleteRegistration> e : scanCompleteHandlers.entrySet()) {
                e.getValue().notify(e.getKey(), true);
            }
        }
    }

    /** Client actions from the backend go to every handler, or wait for the first one. */
    public final void onClientActions(List<ClientAction> actions) {
        synchronized (pendingClientActions) {
            if (clientActionHandlers.isEmpty()) {
                pendingClientActions.addAll(actions);
                return;
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (ClientActionListener listener : clientActionHandlers) {
            dispatchClientActions(actions, main, listener);
        }
    }

    /** Hands a copy of the actions to the listener on the handler's thread. */
    public final void dispatchClientActions(List<ClientAction> actions, Handler handler,
            final ClientActionListener listener) {
        final List<ClientAction> copy = new ArrayList<>(actions);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onClientActions(copy);
            }
        });
    }

    /** One action the backend asked the app to take; data is its payload as sent. */
    public static final class ClientAction {
        public final String data;

        public ClientAction(String data) {
            this.data = data;
        }
    }

    public static final class ScanState {
        public final boolean complete;

        public ScanState(boolean complete) {
            this.complete = complete;
        }
    }

    public static final class IntegrityState {
        public final CoreConfig status;

        public IntegrityState(CoreConfig status) {
            this.status = status;
        }
    }
}
