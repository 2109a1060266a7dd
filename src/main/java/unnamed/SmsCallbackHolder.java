package unnamed;

import com.facebook.react.bridge.Promise;

/**
 * The pass-code pattern and the promise waiting for the consented SMS.
 */
public final class SmsCallbackHolder {
    public final String key;
    public final Promise promise;

    public SmsCallbackHolder(String key, Promise promise) {
        this.key = key;
        this.promise = promise;
    }
}
