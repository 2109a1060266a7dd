package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Runtime permission requests (androidx ActivityCompat). */
public final class ActivityPermissions {
    private ActivityPermissions() { }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
