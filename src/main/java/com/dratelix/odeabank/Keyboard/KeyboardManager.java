/*
 * Lets JavaScript switch the keyboard to pan mode by posting the window change to the UI thread.
 * Nothing happens while no main activity instance is set.
 */
package com.dratelix.odeabank.Keyboard;

import android.app.Activity;

import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dratelix.odeabank.MainActivity;

public class KeyboardManager extends ReactContextBaseJavaModule {
    @Override
    public String getName() {
        return "KeyboardManager";
    }

    @ReactMethod
    public void setAdjustPan() {
        Activity activity = MainActivity.instance;

        if (activity != null) {
            activity.runOnUiThread(new AdjustPanRunnable());
        }
    }
}
