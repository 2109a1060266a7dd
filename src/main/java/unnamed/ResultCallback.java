package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Single-method interface, so it can be implemented with a lambda. It is an activity-result
 * callback: the result, of type CallbackResult, comes to onResult.
 */
public interface ResultCallback<CallbackResult> extends ActivityResultCallback<CallbackResult> {
    public abstract void onResult(CallbackResult result);

    @Override
    default void onActivityResult(CallbackResult result) {
        onResult(result);
    }
}
