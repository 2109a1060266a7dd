// Stand-in for react-native-blob-util's progress settings (a React Native library no registry the
// build reaches serves): only the members the project calls, under the names it calls them. An
// enabled setting reports every progress it is asked about.
package com.ReactNativeBlobUtil;

public class ReactNativeBlobUtilProgressConfig {
    public final boolean enabled;

    public ReactNativeBlobUtilProgressConfig(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the progress (a fraction of the total) is reported. */
    public boolean a(float progress) {
        return enabled;
    }
}
