/*
 * The constructor reads the bundled asset config/config-patch.json and parses it with Gson into a
 * string-keyed map. That map is exposed to JavaScript as the module's constants. If the asset is
 * absent or fails to parse, an error is logged and the constants stay an empty map.
 */
package com.dratelix.odeabank.ConfigPatch;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import unnamed.BridgeUtils;

public class RNConfigPatch extends ReactContextBaseJavaModule {

    private final String TAG = RNConfigPatch.class.getName();

    /**
     * This starts empty so getConstants still returns a map when no patch loads.
     */
    Map<String, Object> env = new HashMap<>();

    @Override
    public String getName() {
        return "RNConfigPatch";
    }

    @Override
    public Map<String, Object> getConstants() {
        return env;
    }

    public RNConfigPatch(ReactApplicationContext reactContext) {
        super(reactContext);

        String configJson = BridgeUtils.readAsset(reactContext, "config/config-patch.json");

        if (configJson != null) {
            Gson gson = new Gson();

            try {
                Type tokenType = new ConfigTypeToken().getType();

                env = gson.fromJson(configJson, tokenType);
            } catch (Exception ex) {
                Log.e(TAG, "No valid config patch found, skipping.", ex);
            }
        } else {
            Log.e(TAG, "No valid config patch found, skipping.");
        }
    }
}
