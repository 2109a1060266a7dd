package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Runs one React component inside a view of a screen (AppLoadFragment): loadApp makes the root view
 * the component is shown in, and the host's lifecycle reaches the current React context as for an
 * activity's main component.
 */
public class ReactViewDelegate extends ActivityDelegate {
    public final Activity activity;
    public final ReactNativeHostBase host;
    public final String mainComponentName;
    public final Bundle launchOptions;
    public View rootView;

    public ReactViewDelegate(Activity activity, ReactNativeHostBase host, String mainComponentName, Bundle launchOptions) {
        super(activity, mainComponentName);
        this.activity = activity;
        this.host = host;
        this.mainComponentName = mainComponentName;
        this.launchOptions = launchOptions;
    }

    /** Makes the root view of the component; the JS side renders the component into it. */
    public void loadApp(String componentName) {
        if (rootView == null) {
            rootView = new FrameLayout(activity);
        }
    }

    public void onHostResume() {
        onResume();
    }

    public void onHostPause() {
        onPause();
    }

    public void onHostDestroy() {
        onDestroy();
    }
}
