package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.group_ib.sdk.MobileSdk;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Wraps the one shared SDK instance. The constructor works out whether this is the main process
 * and whether it runs in the foreground, then creates the SDK on first use.
 */
public final class MobileSdkInitializer {
    public Boolean sessionEmpty = true;

    public static MobileSdkInitializer instance;

    public final MobileSdk sdk;

    /**
     * Needs a non-null context. Only the package-name store at the start tolerates null; the
     * process checks below read from the context unguarded.
     */
    public MobileSdkInitializer(Context context) {
        // early reads of static state, kept in the same order as the setup below
        MobileSdk existingSdk = MobileSdk.i;
        String sdkValue = com.group_ib.sdk.k_2.a;
        synchronized (com.group_ib.sdk.k_2.class) {
            if (context != null) {
                com.group_ib.sdk.k_2.f = context.getPackageName();
            }
        }
        char[] charTable = SdkTools.CHAR_TABLE;
        Activity activity = null;
        String processName;
        // API 28 and up expose the process name publicly. Older releases need reflection, and any
        // failure there leaves the name null.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            try {
                Method currentProcessName = Class.forName("android.app.ActivityThread")
                        .getDeclaredMethod("currentProcessName");
                currentProcessName.setAccessible(true);
                Object result = currentProcessName.invoke(null);
                if (result instanceof String) {
                    processName = (String) result;
                } else {
                    processName = null;
                }
            } catch (Throwable e) {
                System.out.println("GIBSDK: [Tools] Unable to check ActivityThread for processName " + e.getMessage());
                processName = null;
            }
        }
        // A process name that couldn't be read counts as the main process.
        boolean mainProcess = processName == null || context.getPackageName().equals(processName);
        MobileSdk.j = mainProcess;
        boolean foreground = true;
        if (mainProcess) {
            int myPid = android.os.Process.myPid();
            // "activity" is the ActivityManager system service name.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.RunningAppProcessInfo ownProcess = null;
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                        if (info.pid == myPid) {
                            ownProcess = info;
                            break;
                        }
                    }
                }
            }
            // If our pid isn't in the running list, foreground stays true and only a message is
            // printed.
            if (ownProcess == null) {
                System.out.println("GIBSDK: [Tools] Unable to check process importance");
            } else if (!ownProcess.processName.equals(context.getPackageName())) {
                foreground = false;
            } else {
                int importance = ownProcess.importance;
                // perceptible, service and cached processes count as background
                if (importance == 230 || importance == 300 || importance == 400
                        || (Build.VERSION.SDK_INT < 26 && importance == 130)) {
                    foreground = false;
                }
            }
        } else {
            // Secondary processes always count as background.
            foreground = false;
        }
        MobileSdk.k = foreground;
        if (MobileSdk.j) {
            com.group_ib.sdk.w.b(context.getApplicationContext());
        }
        boolean previousFlag = SdkState.contextFlag;
        SdkState.contextFlag = SdkTools.computeContextFlag(context);
        // The SDK instance is created only once. Later constructions reuse it and leave its stored
        // Activity as set the first time. created.f gets null when no Activity wraps the context.
        if (MobileSdk.i == null) {
            MobileSdk created = MobileSdk.i = new MobileSdk(context);
            // the first Activity found along the wrapper chain, if any
            for (Context current = context; current instanceof ContextWrapper; current = ((ContextWrapper) current).getBaseContext()) {
                if (current instanceof Activity) {
                    activity = (Activity) current;
                    break;
                }
            }
            created.f = activity;
        }
        // These calls run on every construction, even when the SDK instance already existed.
        com.group_ib.sdk.k_2.d("IMSI1", 2);
        com.group_ib.sdk.k_2.d("IMSI2", 2);
        com.group_ib.sdk.k_2.d("SubscriberID", 2);
        com.group_ib.sdk.k_2.d("IMEI", 2);
        com.group_ib.sdk.k_2.d("SIM1SerialNumber", 2);
        com.group_ib.sdk.k_2.d("MobileEquipID", 2);
        com.group_ib.sdk.k_2.d("PhoneSerial", 2);
        com.group_ib.sdk.k_2.d("Serial", 2);
        com.group_ib.sdk.k_2.d("AndroidID", 3);
        this.sdk = MobileSdk.i;
    }
    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static MobileSdkInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new MobileSdkInitializer(context);
        }
        return instance;
    }
    /**
     * A null userId leaves any stored user_id unchanged.
     */
    public final void setUserId(String userId) {
        ParamStore params = sdk.d_3;
        synchronized (params) {
            if (userId != null) {
                params.put("user_id", userId, false);
            }
        }
    }

}
