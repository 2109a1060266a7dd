package com.lanranex.rnsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratelix.odeabank.R;
import com.dratelix.odeabank.start.Played;
import com.google.android.material.slider.Slider;
import com.google.gson.JsonObject;
import com.lanranex.evamsdk.Evam;
import com.lanranex.evamsdk.EvamEventManager;
import com.lanranex.evamsdk.InitializeStatusType;
import com.lanranex.evamsdk.model.NotificationCommunicationItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import evam.EvamServer;
import unnamed.AppCommunicationStore;

/**
 * Plays JavaScript against EvamSdkModule (created by FiftyThirdPackage in the start); the SDK talks
 * to the Evam server stand-in, which holds one in-app message of each kind (stubs/evam/messages.json).
 */
@RunWith(RobolectricTestRunner.class)
public class EvamSdkTest {
    private EvamServer server;
    private Played app;
    private final List<String> printed = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // The SDK's singletons outlive a test in Robolectric's sandbox: start each test from a fresh process state.
        set(Evam.instance, Evam.class, "initStatus", InitializeStatusType.NOT_INITIALIZED);
        set(null, EvamEventManager.class, "instance", null);
        AppCommunicationStore.setData(null);
        server = new EvamServer(0);
        app = new Played();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void set(Object target, Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private List<String> play(String... lines) throws Exception {
        List<String> out = app.play(lines);
        printed.addAll(out);
        return out;
    }

    private void init() throws Exception {
        // The status as the call finds it: the SDK initializes on its own thread, which may finish first.
        String status = play("EvamSdkModule.initializeEvamSdk(\"" + server.url() + "\", \"\", \"KEY\", \"bank\", \"actor-1\", "
                + "false, false, false, false, true, true, false, true)").toString();
        assertTrue(status, status.matches("\\[promise EvamSdkModule.initializeEvamSdk resolve \\[\"INITIALIZ(ING|ED)\"]]"));
        await(() -> event("INSTALL") != null);
    }

    /** Waits (at most 10 s) for the SDK's requests on their threads, running the main looper meanwhile. */
    private void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        printed.addAll(app.play());
    }

    private JsonObject event(String name) {
        JsonObject found = null;
        for (JsonObject event : server.events()) {
            if (name.equals(event.get("name").getAsString())) found = event;
        }
        return found;
    }

    private String field(String name, String key) {
        return event(name).get(key).getAsString();
    }

    private int count(String name) {
        int n = 0;
        for (JsonObject event : server.events()) if (name.equals(event.get("name").getAsString())) n++;
        return n;
    }

    /** The dialog the in-app message opened, after the SDK's 500 ms delay. */
    private View dialog() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    private static void click(View root, int container, int index) {
        ((ViewGroup) root.findViewById(container)).getChildAt(index).performClick();
    }

    @Test
    public void initializeSendsTheStartEventsAndReportsInitialized() throws Exception {
        init();
        assertEquals("SDK_INITIALIZE", server.events().get(0).get("name").getAsString());
        assertEquals("false", field("INSTALL", "anonymous"));
        assertEquals("KEY", field("INSTALL", "authorization"));
        assertEquals("actor-1", field("INSTALL", "actorId"));
        assertEquals("[promise EvamSdkModule.isInitialized resolve [true], promise EvamSdkModule.getInitializeStatus resolve [\"INITIALIZED\"]]",
                play("EvamSdkModule.isInitialized()", "EvamSdkModule.getInitializeStatus()").toString());
    }

    @Test
    public void initializeWithoutAuthorizationFails() throws Exception {
        assertEquals("[promise EvamSdkModule.initializeEvamSdk resolve [\"INITIALIZE_FAILED\"], promise EvamSdkModule.isInitialized resolve [false]]",
                play("EvamSdkModule.initializeEvamSdk(\"" + server.url() + "\", \"\", \"\", \"bank\", \"actor-1\", false, false, false, false, true, true, false, true)",
                        "EvamSdkModule.isInitialized()").toString());
    }

    @Test
    public void credentialsAndActorGoWithTheNextEvents() throws Exception {
        init();
        assertEquals("[promise EvamSdkModule.setAuthorizationToken resolve [true], promise EvamSdkModule.setPushToken resolve [true], "
                        + "promise EvamSdkModule.changeActorId resolve [\"New ActorId: [actor-2]\"]]",
                play("EvamSdkModule.setAuthorizationToken(\"user-token\")", "EvamSdkModule.setPushToken(\"push-1\")",
                        "EvamSdkModule.changeActorId(\"actor-2\")").toString());
        await(() -> event("ACTOR_CHANGE") != null);
        assertEquals("actor-2", field("ACTOR_CHANGE", "newActorId"));
        assertEquals("actor-1", field("ACTOR_CHANGE", "actorId"));
        assertEquals("push-1", field("ACTOR_CHANGE", "push_token"));
        assertEquals("user-token", field("ACTOR_CHANGE", "authorizationToken"));
    }

    @Test
    public void anEventShowsItsPopupAndTheChosenButtonReachesServerAndJs() throws Exception {
        init();
        play("EvamSdkModule.sendEvent(\"card_viewed\", {\"amount\": 5}, \"Cards\")");
        View popup = dialog();
        assertEquals("A new card", ((TextView) popup.findViewById(R.id.notificationPopupTitle)).getText().toString());
        assertEquals("card_viewed", field("card_viewed", "name"));
        click(popup, R.id.layoutButtons, 0);
        await(() -> event("InAppMessageResponse") != null);
        assertEquals("BODY", field("InAppMessageResponse", "responseType"));
        assertEquals("b-apply", field("InAppMessageResponse", "responseId"));
        assertEquals("m-popup", field("InAppMessageResponse", "uuid"));
        assertEquals("Cards", field("InAppMessageResponse", "page_name"));
        assertTrue(printed.toString(), printed.contains(
                "event EVAM_IN_APP_EVENT {\"EventName\":\"card_viewed\",\"Link\":\"app:\\/\\/cards\\/apply\",\"Type\":\"DEEPLINK\"}"));
    }

    @Test
    public void eachKindOfMessageReportsItsAnswer() throws Exception {
        init();
        play("EvamSdkModule.sendEvent(\"transfer_done\", {}, \"Transfers\")");
        click(dialog(), R.id.layoutSurveyButtons, 1);
        await(() -> count("InAppMessageResponse") == 1);
        assertEquals("BUTTON c-web Web Survey", answer("responseType", "responseId", "responseText", "communicationType"));

        play("EvamSdkModule.sendEvent(\"payment_done\", {}, \"Pay\")");
        View emoji = dialog();
        click(emoji, R.id.layoutSurveyButtons, 1);
        ((TextView) emoji.findViewById(R.id.in_app_emoji_free_text_input)).setText("fast");
        emoji.findViewById(R.id.in_app_emoji_submit_btn).performClick();
        await(() -> count("InAppMessageResponse") == 2);
        assertEquals("EMOJI e-happy fast Anything to add?", answer("responseType", "responseId", "defaultFreeText", "free_text_question"));

        play("EvamSdkModule.sendEvent(\"login_done\", {}, \"Login\")");
        View score = dialog();
        ((Slider) score.findViewById(R.id.in_app_score_slider)).setValue(9);
        score.findViewById(R.id.in_app_score_submit_btn).performClick();
        await(() -> count("InAppMessageResponse") == 3);
        assertEquals("9 Score", answer("sliderValue", "communicationType"));

        play("EvamSdkModule.sendEvent(\"logout_done\", {}, \"Logout\")");
        View open = dialog();
        ((TextView) open.findViewById(R.id.open_ended_input_edit_text)).setText("more branches");
        open.findViewById(R.id.in_app_open_ended_submit_btn).performClick();
        await(() -> count("InAppMessageResponse") == 4);
        assertEquals("more branches What should we improve?", answer("defaultFreeText", "survey_question"));
        assertTrue(printed.toString(), printed.contains(
                "event EVAM_IN_APP_EVENT {\"EventName\":\"logout_done\",\"Link\":\"app:\\/\\/thanks\",\"Type\":\"DEEPLINK\"}"));

        // Closing a message answers it as rejected.
        play("EvamSdkModule.sendEvent(\"card_viewed\", {}, \"Cards\")");
        dialog().findViewById(R.id.buttonClose).performClick();
        await(() -> count("InAppMessageResponse") == 5);
        assertEquals("REJECT ", answer("responseType", "responseId"));
    }

    private String answer(String... keys) {
        JsonObject event = event("InAppMessageResponse");
        StringBuilder s = new StringBuilder();
        for (String key : keys) {
            s.append(s.length() == 0 ? "" : " ").append(event.get(key).getAsString());
        }
        return s.toString();
    }

    @Test
    public void lifecycleAndPageEventsArePosted() throws Exception {
        init();
        assertEquals("[promise EvamSdkModule.sendAppBackgroundEvent resolve [true], promise EvamSdkModule.sendAppForegroundEvent resolve [true], "
                        + "promise EvamSdkModule.sendPageInEvent resolve [true], promise EvamSdkModule.sendPageOutEvent resolve [true]]",
                play("EvamSdkModule.sendAppBackgroundEvent()", "EvamSdkModule.sendAppForegroundEvent()", "EvamSdkModule.sendLoginEvent()",
                        "EvamSdkModule.sendPageInEvent(\"Accounts\")", "EvamSdkModule.sendPageOutEvent(\"Accounts\")").toString());
        await(() -> event("PAGE_OUT") != null && event("LOGIN") != null && event("APP_FOREGROUND") != null);
        assertEquals("Accounts", field("PAGE_IN", "page_name"));
        assertEquals("Accounts", field("PAGE_OUT", "page_name"));
        assertNotNull(event("APP_BACKGROUND"));
    }

    @Test
    public void pushResponsesArePostedWithTheirStatus() throws Exception {
        init();
        String push = "{\"actorId\": \"actor-9\", \"applicationName\": \"bank\", \"pushToken\": \"p\", \"uuid\": \"n-1\", \"code\": \"N\", \"scenario\": \"S\"}";
        play("EvamSdkModule.sendReceivedEvent(" + push + ")", "EvamSdkModule.sendButtonClickEvent(" + push + ", \"btn-1\")");
        await(() -> event("PUSH_NOTIFICATION_CLICKED") != null);
        assertEquals("RECEIVED actor-9 n-1", field("PUSH_NOTIFICATION_RECEIVED", "status") + " "
                + field("PUSH_NOTIFICATION_RECEIVED", "actorId") + " " + field("PUSH_NOTIFICATION_RECEIVED", "uuid"));
        assertEquals("BUTTON btn-1", field("PUSH_NOTIFICATION_CLICKED", "responseType") + " " + field("PUSH_NOTIFICATION_CLICKED", "responseId"));
        play("EvamSdkModule.sendDismissedEvent(" + push + ")");
        await(() -> event("PUSH_NOTIFICATION_DISMISSED") != null);

        // With notifications turned off, any response is reported as denied.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        play("EvamSdkModule.sendBodyClickEvent(" + push + ")");
        await(() -> event("PUSH_NOTIFICATION_DENIED") != null);
        assertEquals("DENIED", field("PUSH_NOTIFICATION_DENIED", "status"));
    }

    @Test
    public void aNotificationClickIsPostedAndToldToJs() throws Exception {
        init();
        Intent click = new Intent().putExtra("arg_notification_item", new NotificationCommunicationItem())
                .putExtra("arg_notification_on_clicked_self", true)
                .putExtra("arg_notification_action_button_action_type", "DEEPLINK")
                .putExtra("arg_notification_action_button_action_detail", "app://offers");
        app.host.context.onNewIntent(app.host.activity, click);
        await(() -> event("PUSH_NOTIFICATION_CLICKED") != null);
        assertEquals("SELF CLICKED", field("PUSH_NOTIFICATION_CLICKED", "responseType") + " " + field("PUSH_NOTIFICATION_CLICKED", "status"));
        assertTrue(printed.toString(), printed.contains("event EVAM_PUSH_EVENT {\"Link\":\"app:\\/\\/offers\",\"Type\":\"DEEPLINK\"}"));
    }

    @Test
    public void constantsTellWhetherFcmAutoInitIsOn() {
        com.google.firebase.messaging.FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        assertEquals("{isAutoInitEnabled=false}", ((EvamRNSdkModule) app.host.modules.get("EvamSdkModule")).getConstants().toString());
    }

    @Test
    public void eventsSentWhileOfflineAreSentWhenTheNetworkReturns() throws Exception {
        init();
        server.setDown(true);
        play("EvamSdkModule.sendLoginEvent()");
        Thread.sleep(500);
        assertFalse(server.toString().contains("LOGIN"));
        server.setDown(false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        await(() -> event("LOGIN") != null);
        // A log sent again is marked sent: the network's next return sends nothing more.
        Thread.sleep(300);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        Thread.sleep(500);
        assertEquals(1, count("LOGIN"));
    }
}
