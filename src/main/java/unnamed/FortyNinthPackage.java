package unnamed;

import com.dratelix.odeabank.enverify.EnverifyManager;
import com.dratelix.odeabank.verifyFlow.VerifyFlowManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds EnverifyManager and VerifyFlowManager.
 */
public final class FortyNinthPackage implements ReactPackageProvider {
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new EnverifyManager(reactContext));
        modules.add(new VerifyFlowManager(reactContext));
        return modules;
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
