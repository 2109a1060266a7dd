/*
 * React Native module that stubs the app-icon API. setAppIcon always rejects with code "505" and
 * "NotSupported", getAppIcon always resolves "Default", and the support status always resolves 0.
 */
package com.dratelix.odeabank.appIcon;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AppIconManager extends ReactContextBaseJavaModule {

    ReactApplicationContext context;

    public AppIconManager(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @Override
    public String getName() {
        return "AppIconManager";
    }


    /**
     * The numeric status is turned into a string because promise rejection codes are strings.
     */
    private void reject(Promise promise, int status, String message) {
        promise.reject(String.valueOf(status), message);
    }

    @ReactMethod
    public void setAppIcon(String name, Promise promise) {
        reject(promise, 505, "NotSupported");
    }

    @ReactMethod
    public void getAppIcon(Promise promise) {
        promise.resolve("Default");
    }

    @ReactMethod
    public void getDynamicAppIconSupportStatus(Promise promise) {
        promise.resolve(0);
    }
}
