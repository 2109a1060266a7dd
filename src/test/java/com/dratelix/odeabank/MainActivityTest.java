package com.dratelix.odeabank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dratelix.odeabank.ocr.CardScanCallback;
import com.dratelix.odeabank.ocr.OcrResultCallback;
import com.dratelix.odeabank.start.JsHost;
import com.facebook.react.bridge.Promise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> settled = new ArrayList<>();

    private MainActivity open(String uri) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }

    private Promise promise() {
        return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class}, (self, method, args) -> {
            settled.add(method.getName() + " " + JsHost.json(args));
            return null;
        });
    }

    @Test
    public void anHhsOpenBankingLinkRelaunchesTheActivityASecondLater() {
        MainActivity activity = open("https://bank.example/OpenBanking/HHS/odeme?x=1");
        assertTrue(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals("https://bank.example/OpenBanking/HHS/odeme?x=1", relaunch.getDataString());
        assertEquals("redirect", relaunch.getStringExtra("openbanking"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                relaunch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Test
    public void aConsentLinkRelaunchesAtOnceAndOtherLinksStay() {
        MainActivity consent = open("https://bank.example/consents-confirmation");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(consent.isFinishing());
        assertEquals("redirect", shadowOf(app).getNextStartedActivity().getStringExtra("openbanking"));

        MainActivity other = open("https://bank.example/cards");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!other.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anUnreadCardAndTextRecognitionResultsSettleTheirPromises() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a cancelled scan that no promise waits for, as after the activity is recreated
        activity.onActivityResult(3, Activity.RESULT_CANCELED, null);
        activity.cardScanCallback = new CardScanCallback(promise());
        activity.textRecognitionCallback = new OcrResultCallback(promise());

        activity.onActivityResult(3, Activity.RESULT_OK, new Intent());
        activity.onActivityResult(4, Activity.RESULT_OK, new Intent().putStringArrayListExtra("recognized",
                new ArrayList<>(Collections.singletonList("TR330006100519786457841326"))));
        activity.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("timedOut", true));

        assertEquals(Arrays.asList("reject [\"404\",\"NotFound\"]", "resolve [[\"TR330006100519786457841326\"]]",
                "reject [\"408\",\"timeout\"]"), settled);
    }
}
