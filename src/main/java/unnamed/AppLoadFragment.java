/*
 * Hosts a React Native root view inside an AndroidX fragment. onCreate reads a component name and
 * optional launch options from the fragment arguments and builds a ReactViewDelegate with the
 * application's React Native host. onCreateView loads that component and returns the delegate's
 * root view. Pause, resume, destroy and activity results are forwarded to the same delegate, so
 * onCreate must run before any of them. Runtime permission requests keep the caller's listener
 * until it reports the result as handled.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.modules.core.PermissionListener;

public class AppLoadFragment extends Fragment implements PermissionRequester {
    /**
     * Set in onCreate; every other lifecycle method dereferences it without a null check.
     */
    public ReactViewDelegate appLoader;

    @Nullable
    public PermissionListener mPermissionCallback;

    @Override
    public final void requestPermissionsWithCallback(String[] strings, int code, PermissionListener listener) {
        // Only one pending listener is kept, so a second request made before the first result
        // arrives replaces it.
        this.mPermissionCallback = listener;
        requestPermissions(strings, code);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.appLoader.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String componentName = null;
        Bundle launchOptions = null;
        if (getArguments() != null) {
            componentName = getArguments().getString("arg_component_name");
            launchOptions = getArguments().getBundle("arg_launch_options");
        }
        if (componentName != null) {
            // The activity's Application must implement ReactApplicationHost, otherwise this cast
            // throws ClassCastException.
            this.appLoader = new ReactViewDelegate(getActivity(), ((ReactApplicationHost)getActivity().getApplication()).getReactNativeHost(), componentName, launchOptions);
        } else {
            // Reached when the arguments are missing or have no arg_component_name; launch options
            // alone may be null.
            throw new IllegalStateException("Cannot loadApp if component name is null");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Each call to onCreateView asks the delegate to load its main component before handing
        // back its root view.
        this.appLoader.loadApp(this.appLoader.mainComponentName);
        return this.appLoader.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.appLoader.onHostDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.appLoader.onHostPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener is cleared only when it returns true; if it returns false it stays
        // registered for later results.
        if (this.mPermissionCallback != null && this.mPermissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            this.mPermissionCallback = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.appLoader.onHostResume();
    }
}
