package unnamed;

import android.app.Activity;

/**
 * The shared SMS consent listener, bound to the activity that receives the consent result.
 */
public final class SmsListenerHolder {
    public static SmsListenerHolder instance;

    public final SmsConsentApi listener;

    public SmsListenerHolder(Activity activity) {
        this.listener = new SmsRetrieverHelper(activity);
    }
}
