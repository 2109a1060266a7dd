/*
 * React Native module SecureFlagManager that lets JavaScript turn screen-capture protection on or
 * off for the current activity. Each method wraps the activity in a runnable and passes it to
 * runOnUiThread, because window flags are changed on the thread that owns the window.
 */
package com.dratelix.odeabank.secureFlag;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SecureFlagManager extends ReactContextBaseJavaModule {

  ReactApplicationContext context;

  public SecureFlagManager(ReactApplicationContext reactContext) {
      super(reactContext);
      context = reactContext;
  }

  @Override
  public String getName() {
      return "SecureFlagManager";
  }

  /**
   * Rejects with the numeric code converted to its decimal string as the error code, for example 3
   * becomes "3".
   */
  private void reject(final Promise promise, final int code, final String message) {
      promise.reject(String.valueOf(code), message);
  }

  @ReactMethod
  public void disableSecureFlag() {
      final Activity activity = getCurrentActivity();

      // With no current activity the call does nothing, and since no promise is taken, JavaScript
      // gets no signal.
      if (activity == null)
          return;

      activity.runOnUiThread(new DisableSecureFlagRunnable(activity));
  }

  @ReactMethod
  public void enableSecureFlag() {
      final Activity activity = getCurrentActivity();

      if (activity == null)
          return;

      activity.runOnUiThread(new EnableSecureFlagRunnable(activity));
  }
}
