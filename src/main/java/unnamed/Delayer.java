package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Lost internal of a bundled library, written from its callers (MethodInvoker): only the members they use.
 */
public abstract class Delayer {
    public abstract Object invoke() throws InvocationTargetException, IllegalAccessException;

    public abstract String toString();

    /** Runs the action on the main thread after the delay. */
    public static void post(long delayMillis, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(action::invoke, delayMillis);
    }

    public static void postDelayed(long delayMillis, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        post(delayMillis, action);
    }

    public static void runDelayed(long delayMillis, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        post(delayMillis, action);
    }

    /** The device's id: its ANDROID_ID. */
    public static String getDeviceId(android.content.Context context) {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
