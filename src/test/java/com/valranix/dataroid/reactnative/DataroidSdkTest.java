package com.valranix.dataroid.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import analytics.collector.CollectorServer;

/**
 * Plays JavaScript against the DataroidSdk module; the SDK talks to the stand-in collector over
 * HTTPS under the app's host name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataroidSdkTest {
    private static CollectorServer collector;

    private final List<Map<String, Object>> answers = new ArrayList<>();
    private final List<Object[]> jsEvents = new ArrayList<>();
    private DataroidSdk sdk;

    @Before
    public void start() throws Exception {
        if (collector == null) {
            collector = CollectorServer.start("dataroid-api.example", 0);
            collector.trustInThisJvm();
        }
        Application app = RuntimeEnvironment.getApplication();
        DataroidSdk.init(app, "KEY", "https://dataroid-api.example:" + collector.port(), "tr");
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (name, data) -> jsEvents.add(new Object[]{name, data});
        sdk = new DataroidSdk(new BridgeReactContext(app) {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
                return (T) emitter;
            }
        });
    }

    private Callback js() {
        return args -> answers.add(((ReadableMap) args[0]).toHashMap());
    }

    private Map<String, Object> answer() {
        int seen = answers.size();
        return await(() -> answers.size() > seen ? answers.get(seen) : null);
    }

    private static <T> T await(Supplier<T> check) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            T value = check.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
        return null;
    }

    /** Waits for the collector to hold the event of this type and name, with the marker among its attributes. */
    private static Map<String, Object> sent(String type, String name, Object marker) {
        return await(() -> {
            for (CollectorServer.Batch batch : collector.batches()) {
                for (Map<String, Object> event : batch.events()) {
                    Map<?, ?> attributes = (Map<?, ?>) event.get("attributes");
                    if (event.get("type").equals(type) && event.get("name").equals(name)
                            && (marker == null || attributes.containsValue(marker))) {
                        event.put("batchDeviceId", batch.body.get("deviceId"));
                        event.put("gzipped", batch.gzipped);
                        event.put("headers", batch.headers);
                        return event;
                    }
                }
            }
            return null;
        });
    }

    private static boolean wasSent(Object marker) {
        for (CollectorServer.Batch batch : collector.batches()) {
            for (Map<String, Object> event : batch.events()) {
                if (((Map<?, ?>) event.get("attributes")).containsValue(marker)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JavaOnlyMap typed(String type, Object value) {
        return JavaOnlyMap.of("type", type, "value", value);
    }

    @Test
    public void customEventReachesTheCollectorInAGzippedBatchWithSdkHeadersAndSuperAttributes() {
        sdk.setSuperAttribute(JavaOnlyMap.of("key", "tier", "type", "string", "value", "gold"), js());
        sdk.collectEvent("transfer", JavaOnlyMap.of("note", typed("string", "rent-1"),
                "amount", JavaOnlyMap.of("type", "amount", "value", 12.5, "currency", "TRY")), js());
        assertEquals(true, answer().get("success"));

        Map<String, Object> event = sent("custom", "transfer", "rent-1");
        Map<?, ?> attributes = (Map<?, ?>) event.get("attributes");
        assertEquals("gold", attributes.get("tier"));
        assertEquals("TRY", attributes.get("currency"));
        assertEquals(12.5, attributes.get("amount"));
        assertEquals("tr", event.get("language"));
        assertEquals(true, event.get("gzipped"));
        Map<?, ?> headers = (Map<?, ?>) event.get("headers");
        assertEquals("KEY", headers.get("x-appconnect-sdk-key"));
        assertEquals("3.13.7", headers.get("x-appconnect-sdk-version"));
        assertEquals("ANDROID", headers.get("x-appconnect-platform"));
        assertEquals("REACT_NATIVE", headers.get("x-appconnect-framework"));

        sdk.clearSuperAttribute("tier", js());
        sdk.collectEvent("transfer", JavaOnlyMap.of("note", typed("string", "rent-2")), js());
        assertFalse(((Map<?, ?>) sent("custom", "transfer", "rent-2").get("attributes")).containsKey("tier"));
    }

    @Test
    public void customerIsSetAndClearedAndTheDeviceIdMatchesTheBatches() {
        sdk.setUser(JavaOnlyMap.of("customerId", "c-1", "email", "a@b.example", "dateOfBirth", "1990-05-01"),
                JavaOnlyMap.of("segment", typed("number", 3.0)), js());
        Map<String, Object> set = sent("customer", "set", "a@b.example");
        assertEquals("c-1", set.get("customerId"));
        assertEquals(3.0, ((Map<?, ?>) set.get("attributes")).get("segment"));

        sdk.updateUser(JavaOnlyMap.of("plan", typed("string", "premium")), js());
        sdk.updateLanguage("en", js());
        sdk.clearUser(js());
        assertEquals("c-1", sent("customer", "update", "premium").get("customerId"));
        assertEquals("c-1", sent("customer", "clear", null).get("customerId"));
        sdk.collectEvent("after-clear", JavaOnlyMap.of("n", typed("string", "anon")), js());
        Map<String, Object> after = sent("custom", "after-clear", "anon");
        assertNull(after.get("customerId"));
        assertEquals("en", after.get("language"));
        assertNotEquals(set.get("sessionId"), after.get("sessionId"));

        sdk.getDeviceId(js());
        assertEquals(after.get("batchDeviceId"), answer().get("deviceId"));
    }

    @Test
    public void invalidInputFailsTheCallbackAndSendsNothing() {
        sdk.setUser(JavaOnlyMap.of("email", "nobody@b.example"), null, js());
        Map<String, Object> noId = answer();
        assertEquals(false, noId.get("success"));
        assertEquals("IllegalArgumentException", noId.get("name"));

        sdk.collectEvent("bad-date", JavaOnlyMap.of("when", typed("date", "2024-01-01")), js());
        assertEquals("ParseException", answer().get("name"));
        sdk.collectEvent("marker", JavaOnlyMap.of("n", typed("string", "after-bad")), js());
        sent("custom", "marker", "after-bad");
        assertFalse(wasSent("nobody@b.example"));
    }

    @Test
    public void aCrashIsKeptAndSentToTheCrashCollectorByTheNextStart() {
        // The first start is done with its database before the crash and the next start.
        sdk.collectEvent("before-crash", null, js());
        sent("custom", "before-crash", null);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom-1"));
        DataroidSdk.init(RuntimeEnvironment.getApplication(), "KEY", "https://dataroid-api.example:" + collector.port(), "tr");
        Map<?, ?> crash = (Map<?, ?>) sent("crash", "java.lang.IllegalStateException", "boom-1").get("attributes");
        assertTrue(crash.get("stackTrace").toString().contains("aCrashIsKept"));
    }

    @Test
    public void aServerUrlWithAPathNotEndingInSlashFailsTheStart() {
        try {
            DataroidSdk.init(RuntimeEnvironment.getApplication(), "KEY", "https://dataroid-api.example/api", "tr");
            fail("started");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("baseUrl must end in /"));
        }
    }

    @Test
    public void pinnedCertificatesDecideWhetherTheServerIsReached() {
        for (String pin : new String[]{"sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=", collector.publicKeyPin()}) {
            Map<String, Object> pinned = new HashMap<>();
            pinned.put("hostname", "dataroid-api.example");
            pinned.put("publicKey", pin);
            Map<String, Object> config = new HashMap<>();
            config.put("certificates", new Map[]{pinned});
            DataroidSdk.init(RuntimeEnvironment.getApplication(), "KEY", "https://dataroid-api.example:" + collector.port(), "tr", config);
            sdk.getDeviceId(js());
            collector.addInboxMessage((String) answer().get("deviceId"), null, "PUSH-MESSAGE", "2024-03-01T10:00:00.000Z", null);
            sdk.getAppInboxMessages(null, js());
            assertEquals(pin.equals(collector.publicKeyPin()), !((List<?>) answer().get("messages")).isEmpty());
        }
    }

    @Test
    public void theInboxKeepsOnlyTheNewestMessagesUpToItsStorageLimit() {
        Map<String, Object> config = new HashMap<>();
        config.put("appInboxStorageLimit", 1);
        DataroidSdk.init(RuntimeEnvironment.getApplication(), "LIMITED", "https://dataroid-api.example:" + collector.port(), "tr", config);
        sdk.getDeviceId(js());
        String deviceId = (String) answer().get("deviceId");
        collector.addInboxMessage(deviceId, null, "PUSH-MESSAGE", "2024-03-01T10:00:00.000Z", null);
        long newest = collector.addInboxMessage(deviceId, null, "INAPP-MESSAGE", "2024-03-05T10:00:00.000Z", null);
        sdk.getAppInboxMessages(null, js());
        List<?> messages = (List<?>) answer().get("messages");
        assertEquals(1, messages.size());
        assertEquals(String.valueOf(newest), ((Map<?, ?>) messages.get(0)).get("id"));
    }

    @Test
    public void commerceEventsCarryTheirProducts() {
        JavaOnlyMap product = JavaOnlyMap.of("id", "p-9", "name", "Card", "quantity", 2.0, "price", 10.0,
                "currency", "TRY", "brand", "B");
        sdk.addToCart(product, 20, 20, null, js());
        Map<?, ?> cart = (Map<?, ?>) sent("commerce", "add_to_cart", null).get("attributes");
        assertEquals("p-9", ((Map<?, ?>) cart.get("product")).get("id"));
        assertEquals("B", ((Map<?, ?>) cart.get("product")).get("brand"));

        sdk.purchase(JavaOnlyArray.of(product), JavaOnlyMap.of("value", 20.0, "currency", "TRY",
                "success", true, "trxId", "t-77"), null, js());
        Map<?, ?> purchase = (Map<?, ?>) sent("commerce", "purchase", "t-77").get("attributes");
        assertEquals(1, ((List<?>) purchase.get("products")).size());
    }

    @Test
    public void switchesDropEventsWhileOff() {
        sdk.disableEventCollecting(js());
        sdk.collectEvent("hidden", JavaOnlyMap.of("n", typed("string", "while-off")), js());
        sdk.disableAPMEvents(js());
        sdk.collectHttpCall(JavaOnlyMap.of("url", "https://bank.example/off", "method", "GET",
                "statusCode", 200.0, "duration", "15", "success", true), js());
        sdk.enableEventCollecting(js());
        sdk.enableAPMEvents(js());
        sdk.collectEvent("shown", JavaOnlyMap.of("n", typed("string", "while-on")), js());
        sdk.collectNetworkError(JavaOnlyMap.of("url", "https://bank.example/on", "method", "GET",
                "duration", "40", "type", "TIMEOUT", "exception", "SocketTimeoutException"), js());

        sent("custom", "shown", "while-on");
        sent("apm", "network_error", "https://bank.example/on");
        assertFalse(wasSent("while-off"));
        assertFalse(wasSent("https://bank.example/off"));
    }

    @Test
    public void aSessionEndsAfterTheDropDuration() throws Exception {
        sdk.collectEvent("first", JavaOnlyMap.of("n", typed("string", "s-1")), js());
        sdk.collectEvent("second", JavaOnlyMap.of("n", typed("string", "s-2")), js());
        sdk.setSessionDropDuration(1, js());
        answer();
        Thread.sleep(1100);
        sdk.collectEvent("third", JavaOnlyMap.of("n", typed("string", "s-3")), js());
        Object first = sent("custom", "first", "s-1").get("sessionId");
        assertEquals(first, sent("custom", "second", "s-2").get("sessionId"));
        assertNotEquals(first, sent("custom", "third", "s-3").get("sessionId"));
    }

    @Test
    public void gesturesAreSentAndComponentsOnlyWhenTracked() {
        JavaOnlyMap screen = JavaOnlyMap.of("viewClass", "Home", "viewLabel", "home");
        sdk.collectButtonClickEvent(JavaOnlyMap.of("label", "untracked-button"), screen, js());
        sdk.collectTouchEvent(JavaOnlyMap.of("accessibilityLabel", "pay-touch",
                "touchPoint", JavaOnlyMap.of("x", 3.0, "y", 4.0)), screen, js());
        Map<?, ?> touch = (Map<?, ?>) sent("gesture", "touch", "pay-touch").get("attributes");
        assertEquals(3.0, ((Map<?, ?>) touch.get("touchPoint")).get("x"));
        assertEquals("home", touch.get("screenName"));
        assertFalse(wasSent("untracked-button"));

        sdk.viewStarted("Accounts", js());
        sdk.viewStopped("Accounts", js());
        assertNotNull(((Map<?, ?>) sent("screen", "view_stop", "Accounts").get("attributes")).get("duration"));
    }

    @Test
    public void aPendingDeeplinkReachesJsOnceAndALaunchIsSent() {
        DataroidSdk.onMainActivityCreate(new Intent(Intent.ACTION_VIEW, Uri.parse("bank://pay/42")));
        sdk.deeplinkHandlerRegistered(js());
        sdk.onHostResume();
        assertEquals(1, jsEvents.size());
        assertEquals("DATAROID_DEEPLINK_EVENT", jsEvents.get(0)[0]);
        assertEquals("bank://pay/42", jsEvents.get(0)[1]);

        sdk.deeplinkLaunched("bank://pay/42", js());
        sent("deeplink", "launched", "bank://pay/42");
    }

    @Test
    public void inboxListsReadsAndDeletesWhatTheServerHolds() {
        sdk.getDeviceId(js());
        String deviceId = (String) answer().get("deviceId");
        long mine = collector.addInboxMessage(deviceId, null, "PUSH-MESSAGE", "2024-03-01T10:00:00.000Z", null);
        collector.addInboxMessage(deviceId, "someone-else", "PUSH-MESSAGE", "2024-03-02T10:00:00.000Z", null);
        collector.addInboxMessage(deviceId, null, "GEOFENCE", "2024-03-03T10:00:00.000Z", "2024-03-04T10:00:00.000Z");
        sdk.subscribeToCreateMessages(js());
        sdk.subscribeToUpdateMessages(js());
        sdk.subscribeToDeleteMessages(js());

        sdk.getAppInboxMessages(null, js());
        List<?> messages = (List<?>) answer().get("messages");
        assertEquals(1, messages.size());
        Map<?, ?> message = (Map<?, ?>) messages.get(0);
        assertEquals(String.valueOf(mine), message.get("id"));
        assertEquals("PUSH_MESSAGE", message.get("type"));
        assertEquals("DATAROID_CREATE_MESSAGE_EVENT", await(() -> jsEvents.isEmpty() ? null : jsEvents.get(0))[0]);

        sdk.getAppInboxMessages(JavaOnlyMap.of("type", "INAPP_MESSAGE"), js());
        assertTrue(((List<?>) answer().get("messages")).isEmpty());

        sdk.readAppInboxMessage(String.valueOf(mine), js());
        assertEquals(true, answer().get("success"));
        assertEquals("READ", collector.inboxMessage(mine).get("status"));
        Object[] update = await(() -> jsEvents.size() > 1 ? jsEvents.get(1) : null);
        assertEquals("DATAROID_UPDATE_MESSAGE_EVENT", update[0]);
        assertEquals("READ", ((ReadableMap) update[1]).toHashMap().get("status"));

        sdk.getAppInboxMessages(JavaOnlyMap.of("status", "UNREAD"), js());
        assertTrue(((List<?>) answer().get("messages")).isEmpty());

        sdk.deleteAppInboxMessage(String.valueOf(mine), js());
        assertEquals(true, answer().get("success"));
        assertNull(collector.inboxMessage(mine));
        assertEquals(String.valueOf(mine), await(() -> jsEvents.size() > 2 ? jsEvents.get(2) : null)[1]);

        sdk.deleteAppInboxMessage(String.valueOf(mine), js());
        assertEquals(false, answer().get("success"));
        sdk.readAppInboxMessage("not-a-number", js());
        assertEquals("NumberFormatException", answer().get("name"));
    }
}
