/*
 * Starts app-wide services when the process is created and exposes the application and its React
 * Native host to other classes. onCreate pins the font scale to 1.0, stores the static instance,
 * initialises SoLoader, configures the MobileSdk held by MobileSdkInitializer, installs a
 * LogTracker and resolves the Environment. It then initialises DataroidSdk only in the main
 * process, identified by a process name equal to the package name. Last, it registers the activity
 * lifecycle trackers.
 */
package com.dratelix.odeabank;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valranix.dataroid.reactnative.DataroidSdk;
import com.valrevia.enverify.helpers.EnActivityStateTracker;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.soloader.SoLoader;
import com.group_ib.sdk.MobileSdk;
import com.group_ib.sdk.k_2;
import com.group_ib.sdk.w;
import com.dratelix.odeabank.utilities.Environment;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.GlobalHolder;
import unnamed.LogTracker;
import unnamed.MobileSdkInitializer;
import unnamed.ReactApplicationHost;

public class MainApplication extends Application implements ReactApplicationHost {
    public final ArrayList<Activity> activities = new ArrayList<>();
    public Environment environment;
    /**
     * Stays null until onCreate sets it, so getMainApplication returns null before then.
     */
    public static MainApplication instance;
    public final HashMap<String, ReadableMap> eventMap = new HashMap<>();
    /**
     * Created once with the application, and getReactNativeHost returns this same object.
     * AppFirebaseMessagingService reaches it through the ReactApplicationHost cast to find the
     * current React context.
     */
    public final MainReactNativeHost mReactNativeHost = new MainReactNativeHost(this);

    public static MainApplication getMainApplication() {
        return instance;
    }

    @Override
    public final MainReactNativeHost getReactNativeHost() {
        return this.mReactNativeHost;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        Configuration configuration = getResources().getConfiguration();
        // Setting fontScale to 1.0 and recomputing scaledDensity from density makes text ignore
        // the system font size setting. For example, at density 2.75 and fontScale 1.3,
        // scaledDensity becomes 2.75 instead of 3.575.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            context.getResources().updateConfiguration(configuration, metrics);
        }
        MainApplication.instance = this;
        SoLoader.init(this, false);
        MobileSdkInitializer initializer = MobileSdkInitializer.getInstance(this);
        // The customer id and global id URL are assigned first, then eight capabilities are added,
        // and b is called last. An exception anywhere in this block, including from the URL
        // constructor, skips the rest of the block while startup continues.
        try {
            MobileSdk mobileSdk = initializer.sdk;
            w.j("MobileSdk", "setCustomerId (YOUR_CUSTOMER_ID_ANDROID)");
            k_2.a = "YOUR_CUSTOMER_ID_ANDROID";
            mobileSdk.e();
            k_2.q = new URL("https://analyticsb2c.com/id.html");
            w.j("MobileSdk", "setGlobalIdURL(https://analyticsb2c.com/id.html)");
            mobileSdk.a(MobileSdk.Capability.CellsCollectionCapability);
            mobileSdk.a(MobileSdk.Capability.AccessPointsCollectionCapability);
            mobileSdk.a(MobileSdk.Capability.LocationCapability);
            mobileSdk.a(MobileSdk.Capability.ActivityCollectionCapability);
            mobileSdk.a(MobileSdk.Capability.PackageCollectionCapability);
            mobileSdk.a(MobileSdk.Capability.MotionCollectionCapability);
            mobileSdk.a(MobileSdk.Capability.GlobalIdentificationCapability);
            mobileSdk.a(MobileSdk.Capability.CloudIdentificationCapability);
            mobileSdk.b();
        } catch (Exception e) {
            // fraud SDK setup failures are ignored
        }
        GlobalHolder.logTracker = new LogTracker();
        environment = Environment.environment();
        String packageName = getPackageName();
        String currentProcessName = null;
        // Application.getProcessName exists only from API 28. Below that, the name is read by
        // reflection from ActivityThread.currentProcessName. If that fails or does not return a
        // string, the name is found by matching this pid against the running process list.
        if (Build.VERSION.SDK_INT < 28) {
            try {
                Method declaredMethod = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName");
                declaredMethod.setAccessible(true);
                Object invoke = declaredMethod.invoke(null);
                if (invoke instanceof String) {
                    currentProcessName = (String) invoke;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (currentProcessName == null) {
                int pid = android.os.Process.myPid();
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                    if (processes != null && !processes.isEmpty()) {
                        Iterator<ActivityManager.RunningAppProcessInfo> processInfo = processes.iterator();
                        while (processInfo.hasNext()) {
                            ActivityManager.RunningAppProcessInfo next = processInfo.next();
                            if (next.pid == pid) {
                                currentProcessName = next.processName;
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            currentProcessName = getProcessName();
        }
        // Only the main process, whose name equals the package name, initialises DataroidSdk. A
        // secondary process, or a name that could not be resolved and is still null, skips it.
        if (TextUtils.equals(packageName, currentProcessName)) {
            HashMap<String, Object> options = new HashMap<>();
            ArrayList<String> debugPackages = new ArrayList<>();
            debugPackages.add("com.dratelix.odeabank.dvp.development");
            debugPackages.add("com.dratelix.odeabank.dvp.sandbox");
            debugPackages.add("com.dratelix.odeabank.dvp.preprod");
            if (debugPackages.contains("com.dratelix.odeabank")) {
                boolean isProd = environment == Environment.EnvironmentProd;
                options.put("snapshotEnabled", !isProd);
                options.put("snapshotPackageName", "com.dratelix.odeabank");
            }
            DataroidSdk.init(this, "YOUR_DATAROID_SDK_KEY", "https://dataroid-api.example", "tr", options);
        }
        // ActivityTracker is registered on every call.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // EnActivityStateTracker is registered only while its static field a is false, and a is
        // then set to true, so a second onCreate in the same process skips it.
        if (!EnActivityStateTracker.a) {
            registerActivityLifecycleCallbacks(new EnActivityStateTracker());
            EnActivityStateTracker.a = true;
        }
    }


}
