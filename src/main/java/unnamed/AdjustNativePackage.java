/*
 * Registers the Adjust native module with React Native: createNativeModules returns a new list
 * holding one Adjust built on the given context, and no view managers are exposed.
 */
package unnamed;

import com.adjust.nativemodule.Adjust;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdjustNativePackage implements ReactPackageProvider {
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        ArrayList<NativeModule> modules = new ArrayList<>();
        modules.add(new Adjust(reactApplicationContext));
        return modules;
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // An immutable empty list, since this package contributes no views.
        return Collections.emptyList();
    }
}
