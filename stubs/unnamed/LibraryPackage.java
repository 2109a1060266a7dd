/*
 * Stand-in base for the autolinked React Native library packages of MainReactNativeHost whose
 * content the app does not show (their libraries come with the JS bundle, not with this code):
 * they add no native modules and no view managers.
 */
package unnamed;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public abstract class LibraryPackage implements ReactPackageProvider {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
