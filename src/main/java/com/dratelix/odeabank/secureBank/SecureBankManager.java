/*
 * Exposes to React Native JavaScript, under the name SecureBankManager, setters for the session,
 * company and user ids held by the shared MobileSdkInitializer, plus a logout that blanks them.
 * Each call fetches that instance through getInstance with the stored React context. setSessionId
 * records in sessionEmpty whether the id was empty, and logout reads that flag to decide whether
 * to clear anything. Writes to the ParamStore are made while holding its lock.
 */
package com.dratelix.odeabank.secureBank;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import unnamed.MobileSdkInitializer;
import unnamed.ParamStore;

public class SecureBankManager extends ReactContextBaseJavaModule {

  ReactApplicationContext context;

  public SecureBankManager(ReactApplicationContext reactContext) {
    super(reactContext);
    context = reactContext;
  }

  @Override
  public String getName() {
    return "SecureBankManager";
  }

  @ReactMethod
  public void setSessionId(String value) {
    MobileSdkInitializer sdk = MobileSdkInitializer.getInstance(context);
    try {
      // An empty string means no session. A null value throws here and the exception is swallowed,
      // so the SDK keeps its old session id.
      sdk.sessionEmpty = value.equals("");
      sdk.sdk.setSessionId(value);
    } catch (Exception ignored) {
    }
  }

  @ReactMethod
  public void setCompanyId(String value) {
    ParamStore storage = MobileSdkInitializer.getInstance(context).sdk.d_3;
    synchronized (storage) {
      // A null id is skipped, so the stored value stays as it was.
      if (value != null) {
        storage.put("company_id", value, false);
      }
    }
  }

  @ReactMethod
  public void setUserId(String value) {
    ParamStore storage = MobileSdkInitializer.getInstance(context).sdk.d_3;
    synchronized (storage) {
      if (value != null) {
        storage.put("user_id", value, false);
      }
    }
  }

  @ReactMethod
  public void logout(Promise promise) {
    try {
      MobileSdkInitializer sdk = MobileSdkInitializer.getInstance(context);
      // Only clear the SDK state when a session is still active; failures here are ignored
      if (!sdk.sessionEmpty) {
        try {
          sdk.sdk.setSessionId("");
          ParamStore storage = sdk.sdk.d_3;
          synchronized (storage) {
            storage.put("company_id", "", false);
          }
          sdk.setUserId("");
        } catch (Exception ignored) {
        }
      }

      // The promise resolves with true whether or not clearing ran. It rejects only if something
      // outside the inner try throws, such as getInstance.
      promise.resolve(true);
    } catch (Exception error) {
      promise.reject(error);
    }
  }
}
