package io.codevo.odea.octopus;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.graphics.drawable.IconCompat;

import unnamed.MessageFormat;
import unnamed.NotificationBuilder;
import unnamed.NotificationStyle;
import unnamed.ProtectedValue;
import unnamed.Secp192K1Field;

/**
 * Foreground service. Each start command rebuilds and posts one notification from the intent
 * extras.
 */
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
        String channelId = intent.getStringExtra(Secp192K1Field.channelIdKey.deserialize());
        String channelName = intent.getStringExtra(Secp192K1Field.channelNameKey.deserialize());
        // Api 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        String contentTitle = intent.getStringExtra(Secp192K1Field.contentTitleKey.deserialize());
        String contentText = intent.getStringExtra(Secp192K1Field.contentTextKey.deserialize());
        NotificationStyle style = new NotificationStyle();
        NotificationBuilder builder = new NotificationBuilder(this, channelId);
        builder.setTitle(contentTitle);
        builder.setText(contentText);
        builder.setStyle(style);
        ProtectedValue iconBundleKey = Secp192K1Field.iconBundleKey;
        // Takes the icon from a bundle when one is given. Otherwise it uses the icon resource id.
        if (intent.hasExtra((String) iconBundleKey.deserialize())) {
            Bundle bundle = intent.getBundleExtra((String) iconBundleKey.deserialize());
            if (bundle != null) {
                // Rebuild the icon from its bundle form
                PorterDuff.Mode defaultTintMode = IconCompat.k;
                // Copies the bundle keys into the icon as they stand. The tint keys are optional
                // and copied only when present.
                int type = bundle.getInt("type");
                IconCompat icon = new IconCompat(type);
                icon.e = bundle.getInt("int1");
                icon.f = bundle.getInt("int2");
                icon.j = bundle.getString("string1");
                if (bundle.containsKey("tint_list")) {
                    icon.g = (ColorStateList) bundle.getParcelable("tint_list");
                }
                if (bundle.containsKey("tint_mode")) {
                    icon.h = PorterDuff.Mode.valueOf(bundle.getString("tint_mode"));
                }
                // The type decides how "obj" is read. Types -1, 1 and 5 read a Parcelable, 2, 4
                // and 6 a String, and 3 a byte array.
                switch (type) {
                    case -1:
                    case 1:
                    case 5:
                        icon.b_4 = bundle.getParcelable("obj");
                        break;
                    case 2:
                    case 4:
                    case 6:
                        icon.b_4 = bundle.getString("obj");
                        break;
                    case 3:
                        icon.b_4 = bundle.getByteArray("obj");
                        break;
                    default:
                        // An unknown type drops only the large icon. The notification is still
                        // posted.
                        MessageFormat.log("Unknown type ", type, "IconCompat");
                        icon = null;
                        break;
                }
                if (icon != null) {
                    // If the bundle extra is null, neither this large icon nor the small icon
                    // below is set.
                    builder.largeIcon = IconCompat.a_2.f(icon, builder.context);
                }
            }
        } else {
            // Falls back to 0 when the extra is absent.
            int iconRes = intent.getIntExtra(Secp192K1Field.iconResKey.deserialize(), 0);
            builder.notification.icon = iconRes;
        }
        // The id is always 1, so each start command replaces the same foreground notification.
        startForeground(1, builder.build());
        return START_STICKY;
    }
}
