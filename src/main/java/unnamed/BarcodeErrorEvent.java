/*
 * Instances are recycled through POOL, which holds up to three. dispatch() builds a one-key map
 * whose isOperational flag is true whenever a detector state is attached, and it creates that
 * state's scanner on first dispatch if none exists.
 */
package unnamed;

import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.reactnative.camera.CameraViewManager;

/**
 * Event sent when barcode detection fails, reporting whether the scanner is operational.
 */
public final class BarcodeErrorEvent extends Event<BarcodeErrorEvent> {
    public static final Pools.SynchronizedPool<BarcodeErrorEvent> POOL = new Pools.SynchronizedPool<>(3);

    public BarcodeDetectorState state;

    @Override
    public final void dispatch(RCTEventEmitter rctEventEmitter) {
        int viewTag = getViewTag();
        String eventName = getEventName();
        WritableMap event = Arguments.createMap();
        boolean isOperational = false;

        if (state != null) {
            // The scanner is built from the state's options.config only when missing, and later
            // dispatches reuse it.
            if (state.scanner == null) {
                state.scanner = Wrappers.wrap(new ScannerFactory(state.options.config));
            }

            isOperational = true;
        }

        event.putBoolean("isOperational", isOperational);

        rctEventEmitter.receiveEvent(viewTag, eventName, event);
    }

    @Override
    public final short getCoalescingKey() {
        // A constant key gives every such event for the same view the same coalescing key.
        return 0;
    }

    @Override
    public final String getEventName() {
        return CameraViewManager.Events.EVENT_ON_BARCODE_DETECTION_ERROR.toString();
    }
}
