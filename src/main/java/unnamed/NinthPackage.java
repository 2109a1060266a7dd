package unnamed;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tallarel.OctopusReactNativeModuleModule;
import com.tallarel.TallaRelModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Type 1 adds TallaRelModule and OctopusReactNativeModuleModule; type 0
 * stands for an autolinked library package whose modules the app does not show.
 */
public final class NinthPackage implements ReactPackageProvider {
    public final int packageType;

    public NinthPackage(int packageType) {
        this.packageType = packageType;
    }

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        if (packageType == 1) {
            modules.add(new TallaRelModule(reactContext));
            modules.add(new OctopusReactNativeModuleModule(reactContext));
        }
        return modules;
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
