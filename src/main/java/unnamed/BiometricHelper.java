/*
 * Static wrappers for three platform calls: setting a biometric prompt title, letting a window
 * extend into short-edge display cutouts, and posting a delayed retry.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Handler;
import android.view.WindowManager;

public final class BiometricHelper {
    public static void setPromptTitle(BiometricPrompt.Builder builder, CharSequence title) {
        builder.setTitle(title);
    }

    public static void setCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static boolean postRetry(Handler handler, PostRetryRunnable retryRunnable) {
        // Posts with the token "retry_token" so the pending retry can later be removed by that
        // token; it runs after 500 ms, and false means the handler could not queue it.
        return handler.postDelayed(retryRunnable, "retry_token", 500);
    }
}
