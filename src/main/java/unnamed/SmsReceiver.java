/*
 * Broadcast receiver whose onReceive reads the "sms" string extra from each incoming intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SmsReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getStringExtra("sms");
    }
}
