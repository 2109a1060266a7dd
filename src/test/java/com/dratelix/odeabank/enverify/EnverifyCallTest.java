package com.dratelix.odeabank.enverify;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dratelix.odeabank.start.JsHost;
import com.dratelix.odeabank.start.Played;
import com.dratelix.odeabank.start.Start;
import com.torletor.idverify.webrtc.SignalingClient;
import com.valrevia.enverify.RoomIDSender;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnverifyCallTest {

    /** JS starts a verification with these call settings, then asks for the video call. */
    private static Played call(String settings) throws Exception {
        SignalingClient.instance = null;
        RoomIDSender.instance = null;
        Played app = new Played();
        app.play(IdVerifyStart.lines(",\\\"signalServer\\\":\\\"${idverifyHost}\\\"" + settings, ", \"firstName\": \"Ada\"",
                ", \"dialogTexts\": {\"buttonTitle\": \"OK\", \"defaultTitle\": \"Call\", \"defaultDescription\": \"The call ended\"}",
                "EnVerifyManager.startVideoCall()"));
        return app;
    }

    /** The JVM's trust (Start.trustCollector) goes back to the default one. */
    @After
    public void untrust() {
        Start.untrust();
    }

    @Test
    public void theAgentAnswersAndHangsUpAndJsHearsTheResult() throws Exception {
        Played app = call("");
        List<String> talk = app.play("@sleep 2", "@idverify.agentAnswers()", "@wait VideoTalk");
        assertTrue(String.valueOf(talk), talk.contains("event EnVerifyManager.event {\"event\":\"AdjustStartCallEvent\"}"));
        List<String> end = app.play("@idverify.agentHangsUp()", "@wait SuccessPageData", "EnVerifyManager.getResultInfo()");
        assertTrue(String.valueOf(end), end.contains("event EnVerifyManager.event {\"data\":{\"isFast\":false,\"resultCode\":\"k1\"},\"event\":\"SuccessPageData\"}"));
        assertTrue(String.valueOf(end), end.contains("promise EnVerifyManager.getResultInfo resolve [{\"isFast\":false,\"resultCode\":\"k1\"}]"));
        String calls = String.valueOf(JsHost.servers.get("idverify"));
        assertTrue(calls, calls.matches(".*signalling \\{(\\w+)=\\[created by client, agent joined, client offer, agent answer, .*agent bye.*"));
        // the room the client created is the session's room the back office was told
        assertTrue(String.valueOf(JsHost.servers.get("backoffice")), String.valueOf(JsHost.servers.get("backoffice")).contains("Verify/Session/Room x1"));
        app.host.report();
    }

    @Test
    public void aCallNoAgentAnswersInTheWaitTimeEndsWithoutAResult() throws Exception {
        Played app = call(",\\\"setCallWaitTimeout\\\":1");
        app.play("@sleep 3");
        // the wait ran out: the app's dialog ends the call
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<String> end = app.play("@sleep 3", "EnVerifyManager.getResultInfo()");
        assertTrue(String.valueOf(end), end.contains("promise EnVerifyManager.getResultInfo resolve [{\"isFast\":false,\"resultCode\":\"-1\"}]"));
        app.host.report();
        String kept = end + " " + app.play();
        // JS hears the call ended with no result; the client left the room no agent joined, and the session is closed
        assertTrue(kept, kept.contains("event EnVerifyManager.event {\"data\":{\"isFast\":false,\"resultCode\":\"-1\"},\"event\":\"IdVerificationSuccess\"}"));
        assertTrue(kept, kept.contains("(closed)") && kept.matches("(?s).*\\{\\w+=\\[created by client, [^\\]]*client bye\\]\\}.*") && !kept.contains("agent"));
    }
}
