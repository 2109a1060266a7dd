package unnamed;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds DokaTrust (README).
 */
public final class FortyEighthPackage implements ReactPackageProvider {
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new com.dratelix.odeabank.dokaTrust.DokaTrust(reactContext));
        return modules;
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
