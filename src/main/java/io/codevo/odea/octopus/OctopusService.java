/*
 * Runs as a sticky foreground service whose notification is built entirely from intent extras.
 * These are the channel id and name, the title, the text, and an icon given either as an
 * IconCompat bundle or as a resource id. Each extra key comes from a Secp192K1Field value.
 */
package io.codevo.odea.octopus;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import unnamed.ProtectedValue;
import unnamed.Secp192K1Field;

public class OctopusService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent, as on a sticky restart, returns without building a notification or
            // calling startForeground.
            return START_STICKY;
        }
        String channelId = intent.getStringExtra(Secp192K1Field.channelIdKey.deserialize());
        String channelName = intent.getStringExtra(Secp192K1Field.channelNameKey.deserialize());
        // Api 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only on API 26 and up; below that the channel id is only passed to
            // the builder.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        String contentTitle = intent.getStringExtra(Secp192K1Field.contentTitleKey.deserialize());
        String contentText = intent.getStringExtra(Secp192K1Field.contentTextKey.deserialize());
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setStyle(style);
        ProtectedValue iconBundleKey = Secp192K1Field.iconBundleKey;
        // An icon bundle takes priority over a resource id. If the bundle is null or gives no
        // icon, no small icon is set.
        if (intent.hasExtra((String) iconBundleKey.deserialize())) {
            Bundle bundle = intent.getBundleExtra((String) iconBundleKey.deserialize());
            if (bundle != null) {
                // The icon comes as IconCompat's bundle form; an unknown type gives no icon.
                IconCompat icon = IconCompat.createFromBundle(bundle);
                if (icon != null) {
                    builder.setSmallIcon(icon);
                }
            }
        } else {
            // A missing resource id falls back to 0.
            int iconRes = intent.getIntExtra(Secp192K1Field.iconResKey.deserialize(), 0);
            builder.setSmallIcon(iconRes);
        }
        // Notification id 1 is fixed, so each start command replaces the same notification.
        startForeground(1, builder.build());
        return START_STICKY;
    }
}
