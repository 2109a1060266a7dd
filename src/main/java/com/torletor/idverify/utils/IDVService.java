/*
 * Runs a foreground service that shows a notification so it keeps running in the background. On
 * API 26 and later, each start creates the channel and promotes the service with notification ID
 * 123. Earlier versions only return START_STICKY, which tells the system to recreate the service
 * after killing it. Binding is refused. Removing the app's task kills the whole process.
 */
package com.torletor.idverify.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;

import com.valrevia.enverify.R;

import androidx.core.app.NotificationCompat;

public class IDVService extends Service {

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_NONE makes the channel's notifications hidden. Creating a channel with an
            // existing ID does not reset the importance the user has chosen.
            NotificationChannel channel = new NotificationChannel(
                    "IDVService",
                    "IDVService Channel",
                    NotificationManager.IMPORTANCE_NONE
            );

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "IDVService");

            notificationBuilder.setContentTitle("IDVService Started");
            notificationBuilder.setContentText("Enable Background Webrtc Video Call");
            notificationBuilder.setSmallIcon(R.drawable.ic_smartid_96);
            // A value of 1 is NotificationCompat.PRIORITY_HIGH, which applies only before channels
            // existed.
            notificationBuilder.setPriority(1);
            notificationBuilder.setCategory("service");
            Notification notification = notificationBuilder.build();
            startForeground(123, notification);
        }

        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }

    @Override
    public final void onDestroy() {
        // Removes the foreground state and its notification before the service stops. The call
        // with the STOP_FOREGROUND_REMOVE flag is guarded to API 24 and later, where that overload
        // exists.
        stopForeground(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        }
        stopSelf();
        super.onDestroy();
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Killing the current PID ends every component in the process once the user swipes the
        // task away, not only this service.
        Process.killProcess(Process.myPid());
    }
}
