package com.dratelix.odeabank.enverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.JsHost;
import com.dratelix.odeabank.start.Played;
import com.dratelix.odeabank.start.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnverifyManagerTest {

    /** JS starts a verification as the identity screen does, up to the OCR step. */
    private static List<String> start(Played app) throws Exception {
        return app.play(IdVerifyStart.lines("", "", ""));
    }

    /** The JVM's trust (Start.trustCollector) goes back to the default one. */
    @After
    public void untrust() {
        Start.untrust();
    }

    @Test
    public void startIdVerifyOpensBothSessionsAndTellsJsTheOcrStepStarted() throws Exception {
        Played app = new Played();
        List<String> printed = start(app);
        assertTrue(String.valueOf(printed), printed.contains("event EnVerifyManager.event {\"event\":\"OcrStarted\"}"));
        String backOffice = String.valueOf(JsHost.servers.get("backoffice"));
        assertTrue(backOffice, backOffice.matches("2 tokens; session [-\\w]+, .*Verify/SessionInfo/Add x1.*"));
        assertEquals("{vsessions={1={\"id\":\"1\"}}}", String.valueOf(JsHost.servers.get("idverify")));
        app.host.report();
    }

    @Test
    public void ocrFailuresStopAtTheLimitAndClosingEndsTheSession() throws Exception {
        Played app = new Played();
        start(app);
        assertTrue(app.play("EnVerifyManager.startOCR()", "EnVerifyManager.restartIdVerify()").contains(
                "event EnVerifyManager.event {\"event\":\"OcrStarted\"}"));
        // three OCR tries by default: the third failure leaves none
        assertEquals(Arrays.asList("promise EnVerifyManager.ocrFailed resolve [true]", "promise EnVerifyManager.ocrFailed resolve [true]",
                "promise EnVerifyManager.ocrFailed resolve [false]"),
                app.play("EnVerifyManager.ocrFailed()", "EnVerifyManager.ocrFailed()", "EnVerifyManager.ocrFailed()"));
        assertEquals(Arrays.asList("promise EnVerifyManager.getResultInfo resolve [{\"isFast\":true,\"resultCode\":\"0\"}]"),
                app.play("EnVerifyManager.setFastInformation(true)", "EnVerifyManager.getResultInfo()"));
        List<String> closed = app.play("EnVerifyManager.sendDataToRootComponent(\"OcrDataUpdated\", {\"name\": \"Ada\", \"surname\": \"Lovelace\"})",
                "EnVerifyManager.closeEnverify()", "EnVerifyManager.getResultInfo()", "@wait CloseEnverify");
        // the data left for the root screen reaches JS under its own keys
        assertTrue(String.valueOf(closed), closed.contains("event EnVerifyManager.event "
                + "{\"data\":{\"name\":\"Ada\",\"surname\":\"Lovelace\"},\"event\":\"OcrDataUpdated\"}"));
        assertTrue(String.valueOf(closed), closed.contains("promise EnVerifyManager.getResultInfo resolve [{\"isFast\":true,\"resultCode\":\"-1\"}]"));
        assertTrue(String.valueOf(JsHost.servers.get("backoffice")).contains("(closed)"));
        app.host.report();
    }
}
