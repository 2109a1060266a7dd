/*
 * Handles the biometric alert's settings button by launching the system Settings screen through
 * the activity held by the owning BiometricAlertRunnable. The resolveActivity check skips the
 * launch when no app can handle the intent, which avoids an ActivityNotFoundException.
 */
package com.dratelix.odeabank.biometricVerification;

import android.content.DialogInterface;
import android.content.Intent;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final BiometricAlertRunnable alertRunnable;

    public OpenSettingsClickListener(BiometricAlertRunnable alertRunnable) {
        this.alertRunnable = alertRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent("android.settings.SETTINGS");
        if (intent.resolveActivity(this.alertRunnable.activity.getPackageManager()) != null) {
            this.alertRunnable.activity.startActivity(intent);
        }
    }
}
