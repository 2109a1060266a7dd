/*
 * Broadcast receiver that turns the telephony state extra of each intent into a call-log event
 * posted through the ServiceCall singleton. Ringing, off-hook and idle become ringing, connected
 * and ended events, and any other state posts nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.valrevia.enverify.service.ServiceCall;

public final class PhoneStateReceiver extends BroadcastReceiver {

    public final String tag = PhoneStateReceiver.class.getSimpleName();

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        try {
            // Without a state extra, state is null and equals throws. The catch logs that and any
            // ServiceCall failure, so exceptions do not leave onReceive.
            String state = intent.getStringExtra("state");
            if(state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                ServiceCall.getInstance().postCallLog("A_INCOMING_CALL_RINGING", "");
            } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                ServiceCall.getInstance().postCallLog("A_INCOMING_CALL_CONNECTED", "");
            } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                ServiceCall.getInstance().postCallLog("A_INCOMING_CALL_ENDED", "");
            }
        } catch (Exception e) {
            Log.e(tag, "onReceive: "+e);
            e.printStackTrace();
        }
    }
}
