package com.dratelix.odeabank.enverify;

import com.dratelix.odeabank.start.Start;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** For the identity tests: JS starts a verification as the identity screen does, up to the OCR step. */
final class IdVerifyStart {
    private IdVerifyStart() {
    }

    /**
     * The JVM trusts the servers' certificates; then the lines that start the back office and identity backend stand-ins,
     * put the call type's settings (with these more), start the verification (its integration data with these more
     * fields, the request with these more parts), set the delegate and grant the camera, up to OcrStarted; then the rest.
     */
    static String[] lines(String settings, String integration, String request, String... rest) throws Exception {
        Start.trustCollector();
        List<String> lines = new ArrayList<>(Arrays.asList(
                "@server backoffice backoffice.BackOffice(0, \"stubs/backoffice/backoffice.p12\", \"backoffice\")",
                "@server idverify standin.idverify.BackendServer(0, \"agent\", \"secret\", \"stubs/backoffice/backoffice.p12\", \"backoffice\")",
                "@backoffice.putSettings(\"NewCustomer\", \"{\\\"aiUsername\\\":\\\"agent\\\",\\\"aiPassword\\\":\\\"secret\\\",\\\"domainName\\\":\\\"${idverifyHost}\\\""
                        + settings + "}\")",
                "EnVerifyManager.startIdVerify({\"integrationData\": {\"callType\": \"NewCustomer\", \"sessionKey\": \"k1\"" + integration + "}, "
                        + "\"serviceConfig\": {\"certificate\": \"backoffice\", \"backOfficeBaseUrl\": \"${backoffice}\"}" + request + "})",
                "EnVerifyManager.setIdentityDelegate()",
                "@permissions grant",
                "@wait OcrStarted"));
        lines.addAll(Arrays.asList(rest));
        return lines.toArray(new String[0]);
    }
}
