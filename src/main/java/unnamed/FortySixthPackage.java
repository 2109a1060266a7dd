package unnamed;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.valranix.dataroid.reactnative.DataroidSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds DataroidSdk.
 */
public final class FortySixthPackage implements ReactPackageProvider {
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new DataroidSdk(reactContext));
        return modules;
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
