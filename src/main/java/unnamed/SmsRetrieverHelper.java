/*
 * Uses the Play services SMS User Consent flow to listen for an SMS and shows the consent screen
 * on the host activity. startListening clears any earlier registration, stores the callback on
 * MainActivity.instance, starts the consent request with the given key, and registers the receiver
 * field. When a retrieved broadcast arrives with a success status, the receiver launches the
 * consent intent for a result. stopListening unregisters that same receiver.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.dratelix.odeabank.MainActivity;

public final class SmsRetrieverHelper implements SmsConsentApi {
    public final Activity activity;

    public SmsRetrieverHelper(Activity activity) {
        this.activity = activity;
    }

    // Launches the consent screen once a matching SMS has been retrieved.
    private final class SmsReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                // Status code 0 is the Play services success code, so any other status is dropped
                // without launching anything.
                if (((Status) bundle.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS")).getStatusCode() == 0) {
                    Intent consentIntent = bundle.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                    try {
                        // The user's choice is delivered to the activity's onActivityResult under
                        // request code 2.
                        activity.startActivityForResult(consentIntent, 2);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void stopListening() {
        try {
            // Unregistering a receiver that was never registered throws, as happens on the first
            // startListening call, so the exception is only logged and repeated calls are
            // harmless.
            activity.unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.e(SmsRetrieverHelper.class.getSimpleName(), "error on unregistering receiver", e);
        }
    }

    @Override
    public final void startListening(String key, SmsCallbackHolder callback) {
        // Unregistering first keeps the same receiver from being registered twice when listening
        // restarts.
        stopListening();
        MainActivity.instance.smsCallback = callback;
        Activity activity = this.activity;
        SmsRetriever.getClient(activity).startSmsUserConsent(key);

        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        String permission = "com.google.android.gms.auth.api.phone.permission.SEND";
        int sdkInt = Build.VERSION.SDK_INT;
        BroadcastReceiver smsReceiver = receiver;

        if (sdkInt >= 26) {
            ReceiverRegistrar.register(activity, smsReceiver, intentFilter);
        } else {
            // On older releases, the permission argument lets only senders that hold that
            // permission deliver the broadcast to this receiver.
            activity.registerReceiver(smsReceiver, intentFilter, permission, null);
        }
    }

    /**
     * One receiver per helper, so every register and unregister call refers to the same object.
     */
    public final SmsReceiver receiver = new SmsReceiver();

}
