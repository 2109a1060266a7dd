package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission checks (androidx ContextCompat). */
public final class PermissionHelper {
    private PermissionHelper() { }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
