/*
 * Switches the main activity's window to pan mode, and must run on the UI thread.
 */
package com.dratelix.odeabank.Keyboard;

import com.dratelix.odeabank.MainActivity;

public final class AdjustPanRunnable implements Runnable {
    @Override
    public final void run() {
        // 32 = SOFT_INPUT_ADJUST_PAN
        MainActivity.instance.getWindow().setSoftInputMode(32);
    }
}
