/*
 * Builds and shows the biometric alert dialog when BiometricVerificationManager.showAlert posts it
 * to the main looper. The positive button either emits a password-login event through
 * PasswordLoginClickListener or just closes the dialog through DismissClickListener, depending on
 * usePasswordLogin. When showSettings is set, a negative button is added whose
 * OpenSettingsClickListener reads this runnable's activity to launch the system settings.
 */
package com.dratelix.odeabank.biometricVerification;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dratelix.odeabank.MainActivity;

public final class BiometricAlertRunnable implements Runnable {
    public final MainActivity activity;
    public final String title;
    public final String message;
    public final boolean usePasswordLogin;
    public final String passwordButtonText;
    public final String dismissButtonText;
    public final boolean showSettings;
    public final String settingsButtonText;

    /**
     * The constructor's parameters come in a different order from the fields: title is followed by
     * the two flags, then the message and the three button labels. Callers must match this order,
     * because every label is a plain String.
     */
    public BiometricAlertRunnable(MainActivity activity, String title, boolean usePasswordLogin,
                           boolean showSettings, String message, String passwordButtonText,
                           String dismissButtonText, String settingsButtonText) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.usePasswordLogin = usePasswordLogin;
        this.passwordButtonText = passwordButtonText;
        this.dismissButtonText = dismissButtonText;
        this.showSettings = showSettings;
        this.settingsButtonText = settingsButtonText;
    }

    @Override
    public final void run() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setMessage(message);
        boolean check = usePasswordLogin;
        if (check) {
            DialogInterface.OnClickListener obj = new PasswordLoginClickListener();
            String posButText = passwordButtonText;
            builder.setPositiveButton(posButText, obj);
        } else {
            DialogInterface.OnClickListener obj = new DismissClickListener();
            String posButText = dismissButtonText;
            builder.setPositiveButton(posButText, obj);
        }
        boolean ckk = showSettings;
        if (ckk) {
            // The listener receives this runnable rather than the activity alone, and reaches the
            // activity through the public field.
            DialogInterface.OnClickListener obj = new OpenSettingsClickListener(this);
            String negButText = settingsButtonText;
            builder.setNegativeButton(negButText, obj);
        }

        // Creating and showing the dialog runs on whatever thread executes run(); showAlert
        // arranges for that to be the main looper.
        builder.create().show();
    }

}
