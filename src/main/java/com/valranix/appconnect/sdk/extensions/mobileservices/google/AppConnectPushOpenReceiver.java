package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;

/** The user opened a notification of the SDK: the open is reported and the app is opened. */
public final class AppConnectPushOpenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String pushId = intent.getStringExtra(AppConnectFCMReceiverHelper.KEY_PUSH_ID);
        for (AppConnect appConnect : AppConnectInstanceRegistry.getRegistry().getAll()) {
            appConnect.collectPushEvent("open", pushId);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
