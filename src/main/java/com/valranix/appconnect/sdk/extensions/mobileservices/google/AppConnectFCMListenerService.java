package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * @hide
 * <p>
 * Service class that receives FCM messages and push token updates.
 * <p>
 * It is declared as a service in AndroidManifest.xml:
 *<p>
 *
 * {@code
 *
 *   <service android:name="com.valranix.appconnect.sdk.extensions.mobileservices.google.AppConnectFCMListenerService"
 *       android:exported="false">
 *      <intent-filter>
 *       <action android:name="com.google.firebase.MESSAGING_EVENT" />
 *       </intent-filter>
 *   </service>
 *}
 *<p>
 *
 */
public final class AppConnectFCMListenerService extends FirebaseMessagingService {
    /**
     * Message handling is delegated to AppConnectFCMReceiverHelper with this service as context,
     * after the superclass call.
     */
    @Override
    public void onMessageReceived(@androidx.annotation.NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        AppConnectFCMReceiverHelper.onMessageReceived(this, remoteMessage.getData());
    }

    @Override
    public void onNewToken(@androidx.annotation.NonNull String newDeviceToken) {
        super.onNewToken(newDeviceToken);
        // Every registered AppConnect instance gets the new token, so all instances in one process
        // stay on the same token. With none registered, the token is dropped.
        for (AppConnect appConnect : AppConnectInstanceRegistry.getRegistry().getAll()) {
            appConnect.setPushToken(newDeviceToken);
        }
    }
}
