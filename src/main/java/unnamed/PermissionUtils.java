package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import io.codevo.odea.octopus.internal.Check;

import java.util.concurrent.TimeUnit;

/** Permission look-ups of the Octopus SDK, and what the runners read from a check's annotations. */
public final class PermissionUtils {
    /** The SDK's one instance, which holds the launches of OctopusActivity. */
    public static final PermissionUtils instance = new PermissionUtils();

    public final LauncherRegistry launcherRegistry = new LauncherRegistry();

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** The check's id and how long to wait for it: its TimeoutAnnotation, else 30 seconds. */
    public static ControlInfo getControlInfo(Check<?> check) {
        TimeoutAnnotation timeout = check.getClass().getAnnotation(TimeoutAnnotation.class);
        ControlInfo.Timeout wait = timeout != null
                ? new ControlInfo.Timeout(timeout.duration(), timeout.timeUnit())
                : new ControlInfo.Timeout(30, TimeUnit.SECONDS);
        return new ControlInfo(check.getId(), wait);
    }
}
