package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission checks (androidx ContextCompat); 0 is PERMISSION_GRANTED. */
public final class PermissionCompat {
    private PermissionCompat() { }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
