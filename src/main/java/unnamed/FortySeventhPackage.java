package unnamed;

import com.dratelix.odeabank.BackwardsCompatibility.BackwardsCompatibilityManager;
import com.dratelix.odeabank.appLifeCycle.AppLifeCycle;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Type 0 adds AppLifeCycle; type 1 adds BackwardsCompatibilityManager.
 */
public final class FortySeventhPackage implements ReactPackageProvider {
    public final int packageType;

    public FortySeventhPackage(int packageType) {
        this.packageType = packageType;
    }

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        if (packageType == 0) {
            modules.add(new AppLifeCycle(reactContext));
        } else if (packageType == 1) {
            modules.add(new BackwardsCompatibilityManager(reactContext));
        }
        return modules;
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
