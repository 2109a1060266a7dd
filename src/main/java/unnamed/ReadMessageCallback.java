package unnamed;

import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.dataroid.reactnative.DataroidSdk;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

/**
 * Answers JS with whether the server accepted the change, as the success key.
 */
public final class ReadMessageCallback implements Callback<Boolean> {
    private final DataroidSdk sdk;
    private final com.facebook.react.bridge.Callback callback;

    public ReadMessageCallback(DataroidSdk sdk, com.facebook.react.bridge.Callback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onComplete(Boolean accepted) {
        WritableMap data = new WritableNativeMap();
        data.putBoolean("success", Boolean.TRUE.equals(accepted));
        sdk.handleSuccess(callback, data);
    }
}
