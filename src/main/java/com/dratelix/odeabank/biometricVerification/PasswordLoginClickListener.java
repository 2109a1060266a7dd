/*
 * Handles the alert's password-login button by emitting a "BiometricVerification" event with event
 * "PasswordLogin" through the manager's static sendEvent, and then closing the dialog. This relies
 * on a BiometricVerificationManager having already set the static context.
 */
package com.dratelix.odeabank.biometricVerification;

import android.content.DialogInterface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class PasswordLoginClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        WritableMap params = Arguments.createMap();
        params.putString("event", "PasswordLogin");
        BiometricVerificationManager.sendEvent(params);
        dialog.dismiss();
    }
}
