package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratelix.odeabank.start.PlayServicesShadows;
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
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import analytics.collector.CollectorServer;

/** Push is enabled through the mobile services the device has: Play services' FCM, or none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileServicesTest {

    private static int pushProviders() throws Exception {
        CollectorServer collector = CollectorServer.start("dataroid-api.example", 0);
        collector.trustInThisJvm();
        DataroidSdk.init(RuntimeEnvironment.getApplication(), "KEY", "https://dataroid-api.example:" + collector.port(), "tr");
        List<AppConnect> started = new ArrayList<>(AppConnectInstanceRegistry.getRegistry().getAll());
        BlockingQueue<Integer> enabled = new ArrayBlockingQueue<>(1);
        started.get(started.size() - 1).enablePush(enabled::add);
        Integer providers = null;
        for (int i = 0; i < 100 && providers == null; i++) {
            ShadowLooper.idleMainLooper();
            providers = enabled.poll(50, TimeUnit.MILLISECONDS);
        }
        collector.stop();
        return providers;
    }

    @Test
    @Config(shadows = PlayServicesShadows.ShadowGoogleApiAvailability.class)
    public void aDeviceWithPlayServicesEnablesFcm() throws Exception {
        assertEquals(Integer.valueOf(1), Integer.valueOf(pushProviders()));
    }

    @Test
    public void aDeviceWithoutPlayServicesEnablesNoProvider() throws Exception {
        assertEquals(Integer.valueOf(0), Integer.valueOf(pushProviders()));
    }
}
