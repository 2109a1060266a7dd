package unnamed;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public final class DeleteMessageSubscriber implements Subscriber {
    public final ReactApplicationContext reactContext;

    @Override
    public final void onNext(Object t) {
        // Values that are not a Long throw ClassCastException.
        Long it = (Long) t;

        // Sent as a string, so the full 64-bit id reaches JavaScript without number rounding. A
        // null becomes "null".
        this.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("DATAROID_DELETE_MESSAGE_EVENT", String.valueOf(it));
    }

    public DeleteMessageSubscriber(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }
}
