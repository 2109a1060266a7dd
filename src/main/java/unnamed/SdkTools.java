package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Helpers of the fraud SDK.
 */
public final class SdkTools {
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();

    /**
     * Whether an Activity stands along the context's wrapper chain.
     */
    public static boolean computeContextFlag(Context context) {
        for (Context current = context; current instanceof ContextWrapper; current = ((ContextWrapper) current).getBaseContext()) {
            if (current instanceof Activity) {
                return true;
            }
        }
        return false;
    }
}
