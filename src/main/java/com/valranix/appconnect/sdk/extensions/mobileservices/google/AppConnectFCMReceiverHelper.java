package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;

import java.util.Map;

/**
 * Shows the SDK's push messages as notifications. A message is the SDK's when it carries a push id;
 * others are left to the app's own messaging service. Opening the notification is reported by
 * {@link AppConnectPushOpenReceiver}, which then opens the app.
 */
public final class AppConnectFCMReceiverHelper {
    static final String KEY_PUSH_ID = "pushId";
    static final String CHANNEL_ID = "appconnect_push";

    private AppConnectFCMReceiverHelper() {
    }

    public static void onMessageReceived(Context context, Map<String, String> data) {
        String pushId = data.get(KEY_PUSH_ID);
        if (pushId == null) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = new Intent(context, AppConnectPushOpenReceiver.class).putExtra(KEY_PUSH_ID, pushId);
        PendingIntent content = PendingIntent.getBroadcast(context, pushId.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .setAutoCancel(true)
                .setContentIntent(content)
                .build();
        manager.notify(pushId.hashCode(), notification);
        for (AppConnect appConnect : AppConnectInstanceRegistry.getRegistry().getAll()) {
            appConnect.collectPushEvent("received", pushId);
        }
    }
}
