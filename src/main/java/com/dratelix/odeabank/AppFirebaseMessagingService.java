/*
 * Handles incoming push messages along one of three paths. Messages flagged for the SealMfa flow
 * (an is_octopus value of true, or a deviceLogId key) go to Seal and the SealMfa reporter, or are
 * dropped if SealMfa.hasOctopusFlag rejects them. Other non-empty data messages are sent to
 * JavaScript as a PushNotification event when the app's process is in the foreground and a React
 * context exists. Otherwise they are posted as a system notification that reopens MainActivity
 * with the full payload attached.
 */
package com.dratelix.odeabank;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dratelix.odeabank.seal.Seal;

import io.codevo.odea.sealmfa.SealMfa;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReactApplicationHost;

public class AppFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "odeabank-dratelix";
    private static final String CHANNEL_NAME = "Acme Mobile";
    private static final String LOG_TAG = "AppFirebaseMsgService";

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> payload = remoteMessage.getData();
        // The is_octopus comparison ignores case, so "TRUE" also matches, and a deviceLogId key is
        // enough on its own. Both inner branches return, so such messages never reach the event or
        // notification paths below.
        if ("true".equalsIgnoreCase((String) payload.get("is_octopus")) || payload.containsKey("deviceLogId")) {
            if (SealMfa.hasOctopusFlag(payload)) {
                Seal.startFromNative(getApplicationContext());
                SealMfa.getReporter().parseNotification(payload);

                return;
            }
            return;
        }
        // A message with no data keys produces neither an event nor a notification.
        if (remoteMessage.getData().size() <= 0) {
            return;
        }
        boolean isForeground = false;
        // The app counts as foreground only if a running process named like this package has
        // foreground importance. If the manager or the process list is null, it counts as
        // background and a notification is shown.
        ActivityManager activityManager = (ActivityManager) getSystemService("activity");
        if (activityManager != null) {
            List appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses != null) {
                String packageName = getPackageName();
                Iterator it = appProcesses.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) it.next();
                    // 100 is the importance of a foreground process
                    if (processInfo.importance == 100 && processInfo.processName.equals(packageName)) {
                        isForeground = true;
                        break;
                    }
                }
            }
        }
        if (isForeground) {
            Map<String, String> data = remoteMessage.getData();
            // The application must implement ReactApplicationHost or this cast throws. When no
            // React context is current, a foreground message is dropped and is not shown as a
            // notification either.
            ReactContext currentContext = ((ReactApplicationHost) getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            if (currentContext != null) {
                WritableMap eventData = Arguments.createMap();
                WritableMap dataMap = Arguments.createMap();
                // Every data entry is copied as a string into a nested map, so JavaScript receives
                // {data: {...}} with the same keys as the payload.
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    dataMap.putString(entry.getKey(), entry.getValue());
                }
                eventData.putMap("data", dataMap);
                currentContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("PushNotification", eventData);
                return;
            }
            return;
        }
        Map<String, String> data2 = remoteMessage.getData();
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        String label = null;
        // The alert value is parsed as a JSON object string. Its label field becomes the title
        // unless it is missing or the literal text null. A parse error is logged and leaves label
        // null.
        String alertString = data2.get("alert");
        if (alertString != null) {
            try {
                JSONObject alertJson = new JSONObject(alertString);
                String parsed = alertJson.optString("label", null);
                label = ("null".equalsIgnoreCase(parsed)) ? null : parsed;
            } catch (JSONException e) {
                Log.e(LOG_TAG, "Alert JSON parse error: " + e.getMessage());
            }
        }
        String message = data2.get("message");
        // The title is chosen from label, then message, then the fixed "Acme". For example, alert
        // {"label":""} with message "Hi" gives "Hi", and with no message either it gives "Acme".
        String title = (label == null || label.isEmpty())
                ? ((message == null || message.isEmpty()) ? "Acme" : message)
                : label;
        // A message of "null" in any case can still become the title when label is empty, and in
        // that case nothing is shown.
        if (title.isEmpty() || "null".equalsIgnoreCase(title)) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity forward instead of stacking a
        // new one above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The whole data payload is serialized to a JSON string under notificationData, so the
        // opened activity receives it.
        intent.putExtra("notificationData", new JSONObject(data2).toString());
        // 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE (0x08000000 | 0x04000000). Each
        // notification uses its own id as the request code, so it keeps its own extras.
        int notificationId = new Random().nextInt();
        PendingIntent activity = PendingIntent.getActivity(this, notificationId, intent, 201326592);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not add a second one, so this can
            // run on every message.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder2 = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder2.setContentTitle(title);
        builder2.setPriority(1);
        // Notification.FLAG_AUTO_CANCEL, so a tap dismisses the notification.
        builder2.setAutoCancel(true);
        // -1 is DEFAULT_ALL (sound, vibration, lights); with the lights, FLAG_SHOW_LIGHTS is set too.
        builder2.setDefaults(-1);
        builder2.setSmallIcon(R.mipmap.ic_notification);
        builder2.setColor(-16777216);
        builder2.setContentIntent(activity);
        notificationManager.notify(notificationId, builder2.build());
    }
}
