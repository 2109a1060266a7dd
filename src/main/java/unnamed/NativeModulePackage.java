/*
 * Supplies native modules to a React Native host by packageType: 0 yields a list holding a new
 * KeyboardManager, any other value a list holding one module built from the React context.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;
import com.dratelix.odeabank.Keyboard.KeyboardManager;
import com.dratelix.odeabank.seal.Seal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NativeModulePackage implements ReactPackageProvider {
    public final int packageType;

    public NativeModulePackage(int packageType) {
        this.packageType = packageType;
    }

    @Override
    public final List createNativeModules(ReactApplicationContext reactContext) {
        // Each call creates a new list and a new module, so instances are not shared between
        // calls.
        switch (this.packageType) {
            case 0:
                ArrayList arrayList = new ArrayList();
                arrayList.add(new KeyboardManager());
                return arrayList;
            default:
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(new Seal(reactContext));
                return arrayList2;
        }
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactContext) {
        // Both branches return an empty list; this package registers no view managers.
        switch (this.packageType) {
            case 0:
                return Collections.emptyList();
            default:
                return Collections.emptyList();
        }
    }
}
