package unnamed;

import com.dratelix.odeabank.softOTP.SoftOTPManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Type 1 adds SoftOTPManager; type 0 stands for an autolinked library
 * package whose modules the app does not show.
 */
public final class ThirtyFourthPackage implements ReactPackageProvider {
    public final int packageType;

    public ThirtyFourthPackage(int packageType) {
        this.packageType = packageType;
    }

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        if (packageType == 1) {
            modules.add(new SoftOTPManager(reactContext));
        }
        return modules;
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
