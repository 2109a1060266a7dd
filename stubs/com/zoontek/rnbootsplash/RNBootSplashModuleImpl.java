/*
 * Stand-in for react-native-bootsplash (npm source, served by no Maven registry): the splash
 * screen over the activity while JS loads; this one shows none.
 */
package com.zoontek.rnbootsplash;

import android.app.Activity;

public final class RNBootSplashModuleImpl {
    public static void init(Activity activity) {
    }
}
