package unnamed;

import android.app.Application;

import com.facebook.react.bridge.ReactContext;

import java.util.List;

/**
 * The app's React Native host: the JS entry module, the package list, and the instance manager
 * that holds the React context running over those packages.
 */
public abstract class ReactNativeHostBase {
    private final Application application;
    private final InstanceManager instanceManager = new InstanceManager();

    protected ReactNativeHostBase(Application application) {
        this.application = application;
    }

    public final Application getApplication() {
        return application;
    }

    public final InstanceManager getReactInstanceManager() {
        return instanceManager;
    }

    public abstract String getJSMainModuleName();

    public abstract List getPackages();

    /**
     * Called once a React context has been started over the packages.
     */
    public abstract void onReactContextInitialized();

    /**
     * Holds the current React context; the JS runtime that starts one over getPackages() hands it
     * in.
     */
    public final class InstanceManager {
        private ReactContext currentReactContext;

        public ReactContext getCurrentReactContext() {
            return currentReactContext;
        }

        public void setCurrentReactContext(ReactContext reactContext) {
            currentReactContext = reactContext;
            if (reactContext != null) {
                onReactContextInitialized();
            }
        }
    }
}
