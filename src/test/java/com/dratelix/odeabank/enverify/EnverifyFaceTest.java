package com.dratelix.odeabank.enverify;

import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.JsHost;
import com.dratelix.odeabank.start.Played;
import com.dratelix.odeabank.start.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** JS's startFaceRecognition: the SDK's face camera, the liveness steps on what the camera sees, the faces' upload. */
@RunWith(RobolectricTestRunner.class)
public class EnverifyFaceTest {

    /** JS starts a verification (with the back office's settings) and its face step; the front camera then sees the images. */
    private static List<String> faceStep(Played app, String settings, String... images) throws Exception {
        List<String> lines = new ArrayList<>(Arrays.asList(IdVerifyStart.lines(settings, "", "", "EnVerifyManager.startFaceRecognition()")));
        for (String image : images) {
            lines.add(image.startsWith("@") ? image : "@analyze start/" + image + ".png");
        }
        return app.play(lines.toArray(new String[0]));
    }

    /** The JVM's trust (Start.trustCollector) goes back to the default one. */
    @After
    public void untrust() {
        Start.untrust();
    }

    @Test
    public void aFaceThatSmilesAndClosesItsEyesPassesAndItsFacesAreUploaded() throws Exception {
        Played app = new Played();
        List<String> printed = faceStep(app, "", "face-front", "face-front", "face-front", "@wait VitalityControlEvent",
                "face-smile", "face-smile", "face-smile", "face-eyes-closed", "face-eyes-closed", "face-eyes-closed",
                "face-front", "@wait FaceRecognitionCompleted");
        assertTrue(String.valueOf(printed), printed.contains("event EnVerifyManager.event {\"event\":\"VitalityControlEvent\"}"));
        assertTrue(String.valueOf(printed), printed.contains("event EnVerifyManager.event {\"event\":\"FaceRecognitionCompleted\"}"));
        // the identity backend keeps the selfie and the closed-eyes face of the session, the back office the face record
        String backend = String.valueOf(JsHost.servers.get("idverify"));
        assertTrue(backend, backend.matches(".*faces=\\{\\d+=\\{.*\"face\":\"\\(\\d+ base64 chars\\)\".*"));
        assertTrue(backend, backend.matches(".*faces=\\{\\d+=\\{.*\"eye_face\":\"\\(\\d+ base64 chars\\)\".*\"vsession\":\"1\".*"));
        assertTrue(String.valueOf(JsHost.servers.get("backoffice")).contains("Verify/Face/Add x1"));
        app.host.report();
    }

    @Test
    public void anOvalWithoutEyesAndMouthIsNoFaceAndJsHearsTheFaceStepFailed() throws Exception {
        Played app = new Played();
        List<String> printed = faceStep(app, ",\\\"livenessTimeOut\\\":3", "face-blank", "@sleep 3.5", "face-blank",
                "@wait FaceRecognitionFailed");
        assertTrue(String.valueOf(printed), printed.contains("event EnVerifyManager.event {\"event\":\"FaceRecognitionFailed\"}"));
        assertTrue(String.valueOf(printed), !printed.contains("event EnVerifyManager.event {\"event\":\"VitalityControlEvent\"}"));
        app.host.report();
    }
}
