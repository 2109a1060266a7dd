package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Activity helpers (androidx ActivityCompat does the work); baseId is read by ActionRunnable's recreate. */
public final class ResourceIds {
    public static int baseId;

    private ResourceIds() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
