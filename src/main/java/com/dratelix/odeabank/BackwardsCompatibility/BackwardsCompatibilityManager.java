/*
 * Gives JavaScript two promise-based operations over two private SharedPreferences stores. One
 * reads selected values into a map under new key names; it decodes a JSON message list with Gson
 * and BridgeUtils and reports the stored user id as a string. The other empties both stores.
 */
package com.dratelix.odeabank.BackwardsCompatibility;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import unnamed.BridgeUtils;

public class BackwardsCompatibilityManager extends ReactContextBaseJavaModule {

    /**
     * These are the names of the two SharedPreferences files, and both methods open the same pair.
     */
    static final String FRAMEWORK_SHARED_KEY = "MCFrameworkShared";
    static final String DEVICE_PAIRING_SHARED_KEY = "DevicePairingData";

    /**
     * The context is kept so the bridge methods can open SharedPreferences, and
     * getRolloPreferences checks it for null.
     */
    ReactApplicationContext context;

    public BackwardsCompatibilityManager(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module by this name.
        return "BackwardsCompatibilityManager";
    }

    @ReactMethod
    public void clearRolloPreferences(Promise promise) {

        SharedPreferences preferences = context.getSharedPreferences(FRAMEWORK_SHARED_KEY, Context.MODE_PRIVATE);
        SharedPreferences devicePreferences = context.getSharedPreferences(DEVICE_PAIRING_SHARED_KEY, Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = preferences.edit();
        // commit writes synchronously, so both stores are empty on disk before the promise
        // resolves with null.
        prefsEditor.clear().commit();

        SharedPreferences.Editor pairingEditor = devicePreferences.edit();
        pairingEditor.clear().commit();

        promise.resolve(null);
    }

    @ReactMethod
    public void getRolloPreferences(Promise promise) {
        // Any exception outside the message-list decoding rejects the promise with that exception.
        try {
            if (context != null) {

                Gson gson = new Gson();

                SharedPreferences preferences = context.getSharedPreferences(FRAMEWORK_SHARED_KEY, Context.MODE_PRIVATE);
                SharedPreferences devicePreferences = context.getSharedPreferences(DEVICE_PAIRING_SHARED_KEY, Context.MODE_PRIVATE);

                WritableNativeMap map = new WritableNativeMap();
                if (preferences != null) {

                    // String values are copied only when present, so absent keys are left out of
                    // the map instead of being sent as null.
                    String deviceTokenStr = preferences.getString("regIdPush", null);
                    if (deviceTokenStr != null) {
                        map.putString("deviceToken", deviceTokenStr);
                    }

                    String appVersionStr = preferences.getString("app_version_code", null);
                    if (appVersionStr != null) {
                        map.putString("appVersion", appVersionStr);
                    }

                    // Boolean flags are always written, and read as false when the key is absent.
                    boolean personalNotificationBool = preferences.getBoolean("personelNotificationPush", false);
                    map.putBoolean("personalNotification", personalNotificationBool);

                    boolean generalNotificationBool = preferences.getBoolean("generalNotificationPush", false);
                    map.putBoolean("generalNotification", generalNotificationBool);

                    boolean locationServiceBool = preferences.getBoolean("accessLocation", false);
                    map.putBoolean("locationServiceEnabled", locationServiceBool);

                    String messageListStr = preferences.getString("messageList", null);

                    if (messageListStr != null) {
                        // A message list that fails to decode is dropped without notice, and the
                        // rest of the map still resolves.
                        try {
                            Type tokenType = new MessageListTypeToken().getType();

                            List<HashMap<String, ?>> messageList = gson.fromJson(messageListStr, tokenType);

                            // The list of maps becomes a bridge array, so JSON [{"id":1}] turns
                            // into a one-element array under "input".
                            WritableArray convertedResult = BridgeUtils.toWritableArray(messageList.toArray());

                            map.putArray("input", convertedResult);

                        } catch (Exception e) {
                        }
                    }
                }

                if (devicePreferences != null) {

                    // A missing id reads as 0 and is sent as the string "0".
                    int userId = devicePreferences.getInt("UserIdKey", 0);
                    map.putString("userId", String.valueOf(userId));

                }

                promise.resolve(map);
            }
        } catch (Exception e) {
            promise.reject(e);
        }

    }
}
