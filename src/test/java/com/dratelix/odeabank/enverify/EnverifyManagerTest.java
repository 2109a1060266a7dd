package com.dratelix.odeabank.enverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.JsHost;
import com.dratelix.odeabank.start.Played;
import com.dratelix.odeabank.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnverifyManagerTest {

    @Test
    public void startIdVerifyOpensBothSessionsAndTellsJsTheOcrStepStarted() throws Exception {
        Start.trustCollector();
        Played app = new Played();
        List<String> printed = app.play(
                "@server backoffice backoffice.BackOffice(0, \"stubs/backoffice/backoffice.p12\", \"backoffice\")",
                "@server idverify standin.idverify.BackendServer(0, \"agent\", \"secret\", \"stubs/backoffice/backoffice.p12\", \"backoffice\")",
                "@backoffice.putSettings(\"NewCustomer\", \"{\\\"aiUsername\\\":\\\"agent\\\",\\\"aiPassword\\\":\\\"secret\\\",\\\"domainName\\\":\\\"${idverifyHost}\\\"}\")",
                "EnVerifyManager.startIdVerify({\"integrationData\": {\"callType\": \"NewCustomer\", \"sessionKey\": \"k1\"}, "
                        + "\"serviceConfig\": {\"certificate\": \"backoffice\", \"backOfficeBaseUrl\": \"${backoffice}\"}})",
                "EnVerifyManager.setIdentityDelegate()",
                "@permissions grant",
                "@wait OcrStarted");
        assertTrue(String.valueOf(printed), printed.contains("event EnVerifyManager.event {\"event\":\"OcrStarted\"}"));
        String backOffice = String.valueOf(JsHost.servers.get("backoffice"));
        assertTrue(backOffice, backOffice.matches("2 tokens; session [-\\w]+, .*Verify/SessionInfo/Add x1.*"));
        assertEquals("{vsessions={1={\"id\":\"1\"}}}", String.valueOf(JsHost.servers.get("idverify")));
        app.host.report();
    }
}
