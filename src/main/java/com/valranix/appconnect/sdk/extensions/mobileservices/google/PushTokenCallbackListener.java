/*
 * Reports a cancelled token task to the stored callback as a null token, through the same path
 * that GooglePushExtension uses for failures.
 */
package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import com.valranix.appconnect.sdk.util.Callback;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * @hide
 */
public final class PushTokenCallbackListener implements OnCanceledListener {
    public final Callback callback;

    public PushTokenCallbackListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCanceled() {

        GooglePushExtension.notifyTokenUnavailable(callback);
    }
}
