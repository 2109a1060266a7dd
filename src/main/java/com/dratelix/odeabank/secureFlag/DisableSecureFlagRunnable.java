/*
 * Clears FLAG_SECURE from the wrapped activity's window, so screenshots and screen recording can
 * capture it again. SecureFlagManager posts this to the UI thread.
 */
package com.dratelix.odeabank.secureFlag;

import android.app.Activity;

public final class DisableSecureFlagRunnable implements Runnable {
    public final Activity activity;

    public DisableSecureFlagRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 8192 = WindowManager.LayoutParams.FLAG_SECURE
        this.activity.getWindow().clearFlags(8192);
    }
}
