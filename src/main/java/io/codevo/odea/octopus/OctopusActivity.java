/*
 * Hosts one launch flow kept in a shared LauncherRegistry, keyed by the EXTRA_REGISTRY_ID intent
 * extra. onCreate looks up that id's OctopusLauncher entry, draws the window under a transparent
 * status bar and, when the entry has a config, posts a LaunchRunnable to the UI thread.
 * onActivityResult reports the outcome through the entry's request callback, and finish removes
 * the entry from the registry. onCreate must set registry, registryId and entry before either of
 * the others runs.
 */
package io.codevo.odea.octopus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.valranix.appconnect.sdk.AppConnectInternal;

import unnamed.LaunchConfig;
import unnamed.LaunchRequest;
import unnamed.LaunchResultHandler;
import unnamed.LaunchRunnable;
import unnamed.LauncherRegistry;
import unnamed.OctopusLauncher;
import unnamed.PermissionUtils;

public class OctopusActivity extends Activity {

    public LauncherRegistry registry;
    public OctopusLauncher entry;
    public String registryId;

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent event) {
        // Every touch goes to AppConnectInternal first, and the return value comes only from the
        // normal dispatch.
        AppConnectInternal.dispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero for both animations turns off the close transition.
        overridePendingTransition(0, 0);
        registry.entries.remove(registryId);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        LaunchRequest request = entry.request;
        if (request != null) {
            String.format("Result code: %s data", resultCode);
            // finish runs before the callback, so the entry is already out of the registry when
            // the callback sees the result.
            finish();
            LaunchResultHandler.Callback callback = request.callback;
            if (callback != null) {
                // A nonzero result code reports true only when the package is not installed. For
                // example, an uninstalled package throws NameNotFoundException, so installed is
                // false and complete gets true. A zero code always reports false.
                if (resultCode != 0) {
                    Context context = request.launcher.context;
                    String packageName = request.packageName;
                    boolean installed;
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        packageManager.getApplicationInfo(packageName, 0);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    callback.complete(!installed, null);
                } else {
                    callback.complete(false, null);
                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherRegistry r = PermissionUtils.instance.launcherRegistry;
        // Throws NullPointerException here if the shared registry is null.
        r.getClass();
        registry = r;
        Intent intent = getIntent();
        registryId = intent.getStringExtra("EXTRA_REGISTRY_ID");
        entry = (OctopusLauncher) registry.entries.get(registryId);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        LaunchConfig config = entry.config;
        if (config != null) {
            runOnUiThread(new LaunchRunnable(config.handler, this, config.extras));
        }
    }
}
