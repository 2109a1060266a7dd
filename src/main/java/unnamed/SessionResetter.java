package unnamed;

import io.codevo.odea.octopus.internal.AppListLoader;
import io.codevo.odea.octopus.internal.EventDispatcher;

import java.util.Objects;
import java.util.UUID;

public final class SessionResetter {
    public final CallStateMonitor session;
    public final AppListLoader store;
    public final EventDispatcher connection;
    public final ScanResultProcessor state;

    public SessionResetter(EventBus eventBus, CallStateMonitor session, AppListLoader store,
            EventDispatcher connection, ScanResultProcessor state) {
        this.session = session;
        this.store = store;
        this.connection = connection;
        this.state = state;
        // Every ResetEvent on this bus runs the reset below.
        eventBus.subscribe(null, ResetEvent.class, new ResetListener());
    }

    /**
     * Returns the call session, app store, connection and scan state to their starting values. It
     * then gives the SDK a new random install id and shuts the SDK down.
     */
    public final class ResetListener implements EventListener {
        @Override
        public final void onEvent(Event event) {
            ResetEvent resetEvent = (ResetEvent) event;
            Logger2.log("#ORS01#", null);

            CallStateMonitor session = SessionResetter.this.session;
            session.callStarted = false;
            DeviceState.current.callStartTime = null;
            Counters callRecorder = session.callRecorder;
            callRecorder.firstCount = 0L;
            callRecorder.secondCount = 0L;

            SessionResetter.this.store.appsByKey.clear();

            EventDispatcher connection = (EventDispatcher) SessionResetter.this.connection;
            connection.scanState = null;
            connection.integrityState = null;
            connection.pendingClientActions.clear();

            ScanResultProcessor state = SessionResetter.this.state;
            state.finished = false;
            state.fullSync = true;
            // The buffer and cache are replaced with new objects rather than cleared, so anything
            // still holding the old ones keeps its contents.
            state.buffer = new ArrayStore(3);
            state.state = new CoreConfig();

            SdkCore sdk = SdkCore.getInstance();
            sdk.getClass();
            // The new id is set before the log line, so ORS02 records the new id, not the old one.
            sdk.installId = UUID.randomUUID();
            Logger2.log("#ORS02#" + sdk.getInstallId(), null);

            Objects.toString(sdk.getInstallId());
            sdk.shutdown();
        }
    }
}
