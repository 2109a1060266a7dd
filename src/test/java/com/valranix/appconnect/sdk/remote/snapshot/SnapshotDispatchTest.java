package com.valranix.appconnect.sdk.remote.snapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.dataroid.reactnative.DataroidSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.collector.CollectorServer;

/** A started screen is captured, stored, and uploaded to the collector by the snapshot dispatcher job. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnapshotDispatchTest {

    @Test
    public void aStartedScreenIsCapturedStoredAndUploadedByTheDispatcherJob() throws Exception {
        CollectorServer collector = CollectorServer.start("dataroid-api.example", 0);
        collector.trustInThisJvm();
        Application app = RuntimeEnvironment.getApplication();
        // The device is on a validated network, which the dispatch job waits for.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Robolectric's application tells no process name of its own: WorkManager is told the default one.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app,
                new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build()));

        Map<String, Object> options = new HashMap<>();
        options.put("snapshotEnabled", true);
        options.put("snapshotPackageName", app.getPackageName());
        DataroidSdk.init(app, "KEY", "https://dataroid-api.example:" + collector.port(), "tr", options);
        List<AppConnect> started = new ArrayList<>(AppConnectInstanceRegistry.getRegistry().getAll());
        AppConnect sdk = started.get(started.size() - 1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View screen = new View(activity);
        screen.setBackgroundColor(Color.BLUE);
        activity.setContentView(screen);

        sdk.getScreenTracker().viewStarted(activity, "Home");

        for (int i = 0; i < 400 && collector.uploads().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(1, collector.uploads().size());
        CollectorServer.Upload upload = collector.uploads().get(0);
        // The part is named by the stored file, less its ".jpg".
        assertEquals("Home", upload.fileName);
        assertEquals("Home", upload.name);
        // A JPEG: it starts with the SOI marker.
        assertTrue(upload.content.length > 2 && (upload.content[0] & 0xff) == 0xff && (upload.content[1] & 0xff) == 0xd8);
        collector.stop();
    }
}
