package unnamed;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.th3rdwave.safeareacontext.SafeAreaProviderManager;
import com.th3rdwave.safeareacontext.SafeAreaViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Adds no native modules, only the two safe-area view managers.
 */
public final class SafeAreaPackage implements ReactPackageProvider {

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext context) {
        return Collections.emptyList();
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext context) {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove managers. Only
        // the provider manager receives the context.
        return Arrays.asList(
                new SafeAreaProviderManager((context)),
                new SafeAreaViewManager());
    }
}
