package unnamed;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * A React Native package as the app's host takes it: the native modules and the view managers it
 * adds to a React context.
 */
public interface ReactPackageProvider {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    List createViewManagers(ReactApplicationContext reactContext);
}
