/*
 * Handles the alert's dismiss button by closing the dialog, without emitting any event.
 */
package com.dratelix.odeabank.biometricVerification;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
