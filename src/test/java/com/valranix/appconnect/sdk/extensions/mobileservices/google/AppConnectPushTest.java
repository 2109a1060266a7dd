package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.valranix.dataroid.reactnative.DataroidSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import analytics.collector.CollectorServer;

/** FCM reaches the SDK through its messaging service: the token goes to the collector, its messages are shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConnectPushTest {

    @Test
    public void theTokenReachesTheCollectorAndAnSdkMessageIsShownAndItsOpenReported() throws Exception {
        CollectorServer collector = CollectorServer.start("dataroid-api.example", 0);
        collector.trustInThisJvm();
        Application app = RuntimeEnvironment.getApplication();
        DataroidSdk.init(app, "KEY", "https://dataroid-api.example:" + collector.port(), "tr");
        AppConnectFCMListenerService service = Robolectric.buildService(AppConnectFCMListenerService.class).create().get();

        service.onNewToken("fcm-token-1");
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "Not ours").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("pushId", "push-7")
                .addData("title", "Campaign").addData("message", "New rates").build());

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Campaign", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        new AppConnectPushOpenReceiver().onReceive(app, shadowOf(shown.get(0).contentIntent).getSavedIntent());

        assertEquals("fcm-token-1", sent(collector, "token").get("token"));
        assertEquals("push-7", sent(collector, "received").get("pushId"));
        assertEquals("push-7", sent(collector, "open").get("pushId"));
        collector.stop();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sent(CollectorServer collector, String name) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            for (CollectorServer.Batch batch : collector.batches()) {
                for (Map<String, Object> event : batch.events()) {
                    if (event.get("type").equals("push") && event.get("name").equals(name)) {
                        return (Map<String, Object>) event.get("attributes");
                    }
                }
            }
            Thread.sleep(50);
        }
        fail("no push event " + name);
        return null;
    }
}
