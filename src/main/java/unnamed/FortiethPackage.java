package unnamed;

import com.dratelix.odeabank.ConfigPatch.RNConfigPatch;
import com.dratelix.odeabank.secureFlag.SecureFlagManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Type 0 adds RNConfigPatch; type 1 adds SecureFlagManager.
 */
public final class FortiethPackage implements ReactPackageProvider {
    public final int packageType;

    public FortiethPackage(int packageType) {
        this.packageType = packageType;
    }

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        if (packageType == 0) {
            modules.add(new RNConfigPatch(reactContext));
        } else if (packageType == 1) {
            modules.add(new SecureFlagManager(reactContext));
        }
        return modules;
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
