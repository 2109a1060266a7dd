package com.valranix.appconnect.sdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.room.Room;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyMap;
import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.dataroid.reactnative.DataroidSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.collector.CollectorServer;

/** The SDK's Room database keeps the events while the collector cannot be reached, until they are sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConnectDatabaseTest {

    @Test
    public void anEventWaitsInTheDatabaseUntilTheCollectorTakesIt() throws Exception {
        CollectorServer down = CollectorServer.start("dataroid-api.example", 0);
        down.trustInThisJvm();
        int port = down.port();
        down.stop();
        Application app = RuntimeEnvironment.getApplication();
        DataroidSdk.init(app, "KEY", "https://dataroid-api.example:" + port, "tr");
        List<AppConnect> started = new ArrayList<>(AppConnectInstanceRegistry.getRegistry().getAll());
        String instanceId = started.get(started.size() - 1).getConfig().getInstanceId();
        AppConnectDatabase database = Room.databaseBuilder(app, AppConnectDatabase.class,
                "appconnect-" + instanceId + ".db").allowMainThreadQueries().build();

        new DataroidSdk(new BridgeReactContext(app)).collectEvent("offline",
                JavaOnlyMap.of("note", JavaOnlyMap.of("type", "string", "value", "kept-1")), args -> { });
        for (int i = 0; i < 100 && database.eventRoomDao().count() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        Thread.sleep(3000);
        assertEquals(1, database.eventRoomDao().count());

        CollectorServer up = CollectorServer.start("dataroid-api.example", port);
        Map<String, Object> event = null;
        for (int i = 0; i < 300 && event == null; i++) {
            Thread.sleep(50);
            for (CollectorServer.Batch batch : up.batches()) {
                for (Map<String, Object> sent : batch.events()) {
                    if (sent.get("name").equals("offline")) {
                        event = sent;
                    }
                }
            }
        }
        if (event == null) {
            fail("the stored event was not sent");
        }
        for (int i = 0; i < 100 && database.eventRoomDao().count() > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, database.eventRoomDao().count());
        up.stop();
    }
}
