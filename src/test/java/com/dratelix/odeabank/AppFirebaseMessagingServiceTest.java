package com.dratelix.odeabank;

import static org.junit.Assert.assertEquals;

import com.dratelix.odeabank.start.Played;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A data message from FCM: a JS event while the app is in front, else a notification titled by its alert. */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    @Test
    public void inFrontTheMessageIsAJsEvent() throws Exception {
        Played app = new Played();
        assertEquals(Arrays.asList("event PushNotification {\"data\":{\"message\":\"Statement ready\"}}"),
                app.play("@push {\"message\": \"Statement ready\"}"));
    }

    @Test
    public void inTheBackgroundTheTitleIsTheAlertLabelElseTheMessage() throws Exception {
        Played app = new Played();
        assertEquals(Arrays.asList("notification Payment received"),
                app.play("@push background {\"alert\": \"{\\\"label\\\": \\\"Payment received\\\"}\", \"message\": \"m\"}"));
        assertEquals(Arrays.asList("notification Hi"),
                app.play("@push background {\"alert\": \"{\\\"label\\\": \\\"null\\\"}\", \"message\": \"Hi\"}"));
        assertEquals(Arrays.asList("notification Acme"), app.play("@push background {\"other\": \"x\"}"));
        // Octopus and Seal messages never reach JS or the tray.
        assertEquals(Arrays.asList(), app.play("@push background {\"is_octopus\": \"true\", \"message\": \"m\"}"));
    }
}
