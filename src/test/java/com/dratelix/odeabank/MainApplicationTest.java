package com.dratelix.odeabank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.Played;
import com.group_ib.sdk.MobileSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: MainApplication configures the fraud SDK and starts DataroidSdk, which JS then reaches. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startConfiguresTheFraudSdkAndStartsAnalytics() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.getMainApplication());
        assertTrue(MobileSdk.i.customerIdApplied && MobileSdk.i.running);
        assertEquals(MobileSdk.Capability.values().length, MobileSdk.i.capabilities.size());

        Played app = new Played();
        String answer = app.play("DataroidSdk.getDeviceId()").get(0);
        assertTrue(answer, answer.matches("callback DataroidSdk.getDeviceId \\[\\{\"deviceId\":\"[-0-9a-f]{36}\",\"success\":true}]"));
    }
}
