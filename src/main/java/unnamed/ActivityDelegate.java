package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactContext;

/**
 * Runs a React activity's main component: it passes the activity's lifecycle and results to the
 * current React context, so native modules see the current activity.
 */
public class ActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    public final String getMainComponentName() {
        return mainComponentName;
    }

    private ReactContext reactContext() {
        if (!(activity.getApplication() instanceof ReactApplicationHost)) {
            return null;
        }
        return ((ReactApplicationHost) activity.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    public void onResume() {
        ReactContext context = reactContext();
        if (context != null) {
            context.onHostResume(activity);
        }
    }

    public void onPause() {
        ReactContext context = reactContext();
        if (context != null) {
            context.onHostPause();
        }
    }

    public void onDestroy() {
        ReactContext context = reactContext();
        if (context != null && context.getCurrentActivity() == activity) {
            context.onHostDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReactContext context = reactContext();
        if (context != null) {
            context.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        ReactContext context = reactContext();
        if (context != null) {
            context.onNewIntent(activity, intent);
        }
    }
}
