/*
 * Sets FLAG_SECURE on the wrapped activity's window to block screenshots and screen recording.
 * Passing the value as both flags and mask changes only that one bit.
 */
package com.dratelix.odeabank.secureFlag;

import android.app.Activity;

public final class EnableSecureFlagRunnable implements Runnable {
    public final Activity activity;

    public EnableSecureFlagRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 8192 = WindowManager.LayoutParams.FLAG_SECURE
        this.activity.getWindow().setFlags(8192, 8192);
    }
}
