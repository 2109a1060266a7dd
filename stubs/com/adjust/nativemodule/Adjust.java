/*
 * Stand-in for the native module of the React Native library react-native-adjust (npm source, served by no
 * Maven registry): registered under its JS name "Adjust", with none of its methods.
 */
package com.adjust.nativemodule;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class Adjust extends ReactContextBaseJavaModule {
    public Adjust(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Adjust";
    }
}
