package unnamed;

import com.valranix.appconnect.sdk.inbox.InboxMessage;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.dataroid.reactnative.DataroidSdk;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.List;

/**
 * Answers a JS inbox listing with {success: true, messages: [...]}; a listing that could not be
 * loaded gives an empty array.
 */
public final class InboxMessagesCallback implements Callback<List<InboxMessage>> {
    private final DataroidSdk sdk;
    private final com.facebook.react.bridge.Callback callback;

    public InboxMessagesCallback(DataroidSdk sdk, com.facebook.react.bridge.Callback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onComplete(List<InboxMessage> messages) {
        WritableMap data = new WritableNativeMap();
        data.putArray("messages", sdk.mapInboxMessagesToArray(messages));
        sdk.handleSuccess(callback, data);
    }
}
