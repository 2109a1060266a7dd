package unnamed;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanranex.rnsdk.EvamRNSdkModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds EvamRNSdkModule.
 */
public final class FiftyThirdPackage implements ReactPackageProvider {
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new EvamRNSdkModule(reactContext));
        return modules;
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
