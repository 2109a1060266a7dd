package unnamed;

import com.valranix.appconnect.sdk.inbox.InboxMessage;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.dataroid.reactnative.DataroidSdk;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Sends each new inbox message to JS as DATAROID_CREATE_MESSAGE_EVENT.
 */
public final class CreateMessageSubscriber implements Subscriber<InboxMessage> {
    private final DataroidSdk sdk;
    private final ReactApplicationContext reactContext;

    public CreateMessageSubscriber(DataroidSdk sdk, ReactApplicationContext reactContext) {
        this.sdk = sdk;
        this.reactContext = reactContext;
    }

    @Override
    public void onNext(InboxMessage message) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("DATAROID_CREATE_MESSAGE_EVENT", sdk.mapInboxMessageToMap(message));
    }
}
