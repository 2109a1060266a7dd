package unnamed;

import com.dratelix.odeabank.QRCodeRead.RNQRCodeRead;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Type 0 adds RNQRCodeRead; type 1 stands for an autolinked library
 * package whose modules the app does not show.
 */
public final class ThirtyFifthPackage implements ReactPackageProvider {
    public final int packageType;

    public ThirtyFifthPackage(int packageType) {
        this.packageType = packageType;
    }

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        if (packageType == 0) {
            modules.add(new RNQRCodeRead(reactContext));
        }
        return modules;
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
