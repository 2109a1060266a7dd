package com.dratelix.odeabank.verifyFlow;

import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.JsHost;
import com.dratelix.odeabank.start.Played;
import com.dratelix.odeabank.start.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerifyFlowManagerTest {

    /** The JVM's trust (Start.trustCollector) goes back to the default one. */
    @After
    public void untrust() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    @Test
    public void startIdVerifyPostsTheIntegrationAndTellsJsTheOcrStepStarted() throws Exception {
        Start.trustCollector();
        Played app = new Played();
        List<String> printed = app.play(Files.readAllLines(Paths.get("start/verifyflow.txt"), StandardCharsets.UTF_8).toArray(new String[0]));
        assertTrue(String.valueOf(printed), printed.contains("event VerifyFlowManager.event {\"event\":\"OcrStarted\"}"));
        // the integration is posted on its own worker, after JS has heard OcrStarted
        for (long end = System.currentTimeMillis() + 10000; !String.valueOf(JsHost.servers.get("backoffice")).contains("Verify/Integration/Add x1")
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            app.play();
        }
        String backOffice = String.valueOf(JsHost.servers.get("backoffice"));
        assertTrue(backOffice, backOffice.contains("Verify/Integration/Add x1"));
        app.host.report();
    }
}
