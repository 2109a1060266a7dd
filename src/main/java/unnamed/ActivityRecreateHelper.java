package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflective handles into the framework's ActivityThread that let an activity be recreated on API
 * levels below 28 without its onStop being lost (androidx's ActivityCompat.recreate does the same).
 * A handle that the platform does not have stays null, and callers fall back to a plain recreate().
 */
public final class ActivityRecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    public static final Method performStopMethod = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopLegacyMethod = findMethod("performStopActivity", IBinder.class, boolean.class);
    // Only API 26 and 27 need the relaunch request; elsewhere it stays null.
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private ActivityRecreateHelper() {
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable unused) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable unused) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... parameterTypes) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Stops the old instance with the given token on the main thread ahead of anything queued, when
     * the paused activity is still that instance. Returns whether the stop was queued.
     */
    static boolean queueStop(final Object token, int activityHash, Activity activity) {
        try {
            final Object activityToken = tokenField.get(activity);
            if (activityToken != token || activity.hashCode() != activityHash) {
                return false;
            }
            final Object activityThread = mainThreadField.get(activity);
            mainHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (performStopMethod != null) {
                            performStopMethod.invoke(activityThread, activityToken, false, "recreation");
                        } else {
                            performStopLegacyMethod.invoke(activityThread, activityToken, false);
                        }
                    } catch (RuntimeException e) {
                        // The framework's own failure to stop is passed on; a reflective mismatch is not.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable unused) {
                    }
                }
            });
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

    /** Lifecycle callbacks that carry the token of the activity being recreated in value. */
    public abstract static class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public Object value;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Watches one activity through its recreation: once it is destroyed without having been
     * started again, the next pause of the instance with the recreated token queues its stop.
     */
    public static final class RecreateCallbacks extends ActivityLifecycleCallbacks {
        private Activity activity;
        private final int activityHash;
        private boolean started;
        private boolean destroyed;
        private boolean stopQueued;

        public RecreateCallbacks(Activity activity) {
            this.activity = activity;
            this.activityHash = activity.hashCode();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (this.activity == activity) {
                started = true;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (destroyed && !stopQueued && !started && queueStop(value, activityHash, activity)) {
                stopQueued = true;
                value = null;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (this.activity == activity) {
                this.activity = null;
                destroyed = true;
            }
        }
    }
}
