package com.dratelix.odeabank.verifyFlow;

import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.JsHost;
import com.dratelix.odeabank.start.NfcChipShadow;
import com.dratelix.odeabank.start.Played;
import com.dratelix.odeabank.start.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcChipShadow.class)
public class VerifyFlowManagerTest {

    /** The JVM's trust (Start.trustCollector) goes back to the default one. */
    @After
    public void untrust() {
        Start.untrust();
    }

    @Test
    public void theFlowReadsTheCardTheFaceAndTheChipAndTellsJs() throws Exception {
        Start.trustCollector();
        Played app = new Played();
        List<String> printed = app.play(Files.readAllLines(Paths.get("start/verifyflow.txt"), StandardCharsets.UTF_8).toArray(new String[0]));
        // what JS heard, the page images left out
        String js = String.valueOf(printed).replaceAll("\"[A-Za-z0-9+/\\\\]{100,}=*\"", "\"…\"");
        assertTrue(js, js.contains("event VerifyFlowManager.event {\"event\":\"OcrStarted\"}"));
        assertTrue(js, js.contains("OcrDataUpdated") && js.contains("12345678950"));
        assertTrue(js, printed.contains("event VerifyFlowManager.event {\"event\":\"NfcCompleted\"}"));
        String backOffice = String.valueOf(JsHost.servers.get("backoffice"));
        for (String kept : new String[] {"Verify/Integration/Add x1", "Verify/IDDoc/Add x1", "Verify/Face/Add x1", "Verify/IDChip/Add x1"}) {
            assertTrue(backOffice, backOffice.contains(kept));
        }
        app.host.report();
    }
}
