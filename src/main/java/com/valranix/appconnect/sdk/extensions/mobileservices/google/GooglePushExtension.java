/*
 * Fetches the FCM registration token asynchronously and hands it to a callback, giving null
 * whenever no token can be had. The completion and failure listeners run on a single-thread
 * executor owned by each instance. Cancellation is routed to PushTokenCallbackListener. The
 * auto-init toggles go straight to FirebaseMessaging.
 */
package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import android.content.Context;

import com.valranix.appconnect.sdk.mobileservices.protocol.MobileServiceExtension;
import com.valranix.appconnect.sdk.mobileservices.protocol.PushNotificationExtension;
import com.valranix.appconnect.sdk.util.Callback;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.Task;

/**
 * @hide
 */
class GooglePushExtension extends MobileServiceExtension implements PushNotificationExtension {
    private final Executor executor;

    public GooglePushExtension(final Context context) {

        super(context);
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Runs for every outcome, because completion listeners also fire on failure and cancellation.
     * It acts only on success and leaves the other outcomes to their own listeners, so the
     * callback hears once. A result that can't be read still gives null.
     */
    private static void handleTokenTask(Callback<String> callback, Task<String> task) {
        if (!task.isSuccessful()) {
            return;
        }
        try {
            callback.onComplete(task.getResult());
        } catch (IllegalStateException | RuntimeExecutionException e) {
            notifyTokenUnavailable(callback);
        }
    }

    private static void handleTokenFailure(Callback<String> callback, Exception e) {
        notifyTokenUnavailable(callback);
    }

    public static void notifyTokenUnavailable(Callback<String> callback) {

        deliverNullToken(callback);
    }

    private static void deliverNullToken(Callback<String> callback) {
        callback.onComplete(null);
    }

    @Override
    public String getPushProvider() {

        return "FCM";
    }

    @Override
    public void getPushToken(final Callback<String> callback) {
        // If setting up the task throws, for example because FirebaseMessaging.getInstance()
        // fails, the callback gets null at once on the calling thread.
        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(executor, task -> handleTokenTask(callback, task))
                    .addOnFailureListener(executor, exception -> handleTokenFailure(callback, exception))
                    .addOnCanceledListener(new PushTokenCallbackListener(callback));
        } catch (Exception ignored) {
            deliverNullToken(callback);
        }
    }

    @Override
    public boolean disableAutoInit() {
        // Both toggles return true without checking that the setting took effect.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        return true;
    }

    @Override
    public boolean enableAutoInit() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        return true;
    }

}
