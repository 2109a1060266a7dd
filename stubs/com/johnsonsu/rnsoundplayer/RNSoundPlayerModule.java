/*
 * Stand-in for the native module of the React Native library react-native-sound-player (npm source, served by no
 * Maven registry): registered under its JS name "RNSoundPlayer", with none of its methods.
 */
package com.johnsonsu.rnsoundplayer;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNSoundPlayerModule extends ReactContextBaseJavaModule {
    public RNSoundPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNSoundPlayer";
    }
}
