package com.valranix.appconnect.sdk.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.dratelix.odeabank.start.PlayServicesShadows;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobSchedulerProvider;
import com.valranix.dataroid.reactnative.DataroidSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import analytics.collector.CollectorServer;

/**
 * Geofencing switched on from JS on a device with Play services: the geofences near the device
 * come from the collector and are registered; entering one reports the transition and shows its
 * push.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {PlayServicesShadows.ShadowGoogleApiAvailability.class,
        PlayServicesShadows.ShadowLocationServices.class})
public class GeofencingTest {

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private CollectorServer collector;
    private Application app;
    private LocationManager locationManager;

    /** The device with Play services on a validated network, its location granted, WorkManager running jobs here. */
    @Before
    public void device() throws Exception {
        collector = CollectorServer.start("dataroid-api.example", 0);
        collector.trustInThisJvm();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app,
                new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build()));
        java.lang.reflect.Field schedulers = AppConnectJobSchedulerProvider.class.getDeclaredField("SCHEDULERS");
        schedulers.setAccessible(true);
        ((Map<?, ?>) schedulers.get(null)).clear();
        locationManager = app.getSystemService(LocationManager.class);
    }

    @After
    public void stop() {
        collector.stop();
    }

    @Test
    public void enteringANearbyGeofenceReportsTheTransitionAndShowsItsPush() throws Exception {
        collector.addGeofence("branch-levent", 41.0800, 29.0100, 150, "Welcome", "Our Levent branch is here");
        collector.addGeofence("branch-ankara", 39.9200, 32.8500, 150, "Ankara", "Far away");
        // The device stands 600 m from the branch.
        shadowOf(locationManager).simulateLocation(at(41.0854, 29.0100));

        DataroidSdk.init(app, "KEY", "https://dataroid-api.example:" + collector.port(), "tr");
        List<AppConnect> started = new ArrayList<>(AppConnectInstanceRegistry.getRegistry().getAll());
        String deviceId = started.get(started.size() - 1).getDevice().getDeviceId();
        DataroidSdk sdk = new DataroidSdk(new BridgeReactContext(app));
        List<Map<String, Object>> answers = new ArrayList<>();
        sdk.enableGeofence(args -> answers.add(((ReadableMap) args[0]).toHashMap()));
        await("answered", () -> !answers.isEmpty());
        assertEquals(true, answers.get(0).get("success"));

        await("registered", () -> PlayServicesShadows.geofences().contains("branch-levent"));
        assertEquals(1, PlayServicesShadows.geofences().size());

        shadowOf(locationManager).simulateLocation(at(41.0801, 29.0101));
        await("transition reported", () -> !collector.transitions().isEmpty());
        Map<String, String> transition = collector.transitions().get(0);
        assertEquals("branch-levent", transition.get("geofenceId"));
        assertEquals("ON_ENTER", transition.get("action"));
        assertEquals(deviceId, transition.get("deviceId"));
        assertEquals("tr", transition.get("languageCode"));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        await("push shown", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("Welcome", shadowOf(notifications).getAllNotifications().get(0).extras
                .getString(Notification.EXTRA_TITLE));

        sdk.disableGeofence(args -> answers.add(((ReadableMap) args[0]).toHashMap()));
        await("removed", () -> PlayServicesShadows.geofences().isEmpty());
    }

    /** Play services keeps 100 geofences: over them, the ones registered before are removed and the new ones added. */
    @Test
    public void geofencesOverTheLimitReplaceTheOnesRegisteredBefore() throws Exception {
        for (int i = 0; i < 100; i++) {
            collector.addGeofence("istanbul-" + i, 41.0 + i * 0.001, 29.0, 50, null, null);
        }
        collector.addGeofence("izmit", 40.77, 29.92, 50, null, null);
        shadowOf(locationManager).simulateLocation(at(40.99, 29.0));
        DataroidSdk.init(app, "KEY", "https://dataroid-api.example:" + collector.port(), "tr");
        new DataroidSdk(new BridgeReactContext(app)).enableGeofence(args -> { });
        await("registered", () -> PlayServicesShadows.geofences().size() == 100);

        shadowOf(locationManager).simulateLocation(at(40.76, 29.92));
        await("replaced", () -> PlayServicesShadows.geofences().equals(java.util.Collections.singleton("izmit")));
    }
}
