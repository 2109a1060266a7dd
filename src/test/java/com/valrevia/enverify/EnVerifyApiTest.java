package com.valrevia.enverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;

import backoffice.BackOffice;
import com.google.gson.JsonObject;
import com.dratelix.odeabank.start.JsHost;
import com.torletor.idverify.models.CustomerChip;
import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.valrevia.enverify.models.User;
import com.valrevia.enverify.models.enums.CloseSessionStatus;
import com.valrevia.enverify.service.ServiceApis;
import com.valrevia.enverify.service.ServiceCall;
import com.valrevia.enverify.service.ServiceResultDispatcher;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import unnamed.EnVerifyLogger;
import unnamed.SessionInfoModel;

/** The enVerify SDK as the host activity drives it, against the back-office stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnVerifyApiTest {
    private BackOffice backOffice;
    private EnVerifyApi api;

    @Before
    public void setUp() throws Exception {
        backOffice = new BackOffice(0);
        backOffice.start();
        EnVerifyApi.instance = null;
        IDVerifyAPI.instance = null;
        VSession.instance = new VSession();
        IDVerifyCallbackImpl.sharedInstance = null;
        ServiceResultDispatcher.instance = null;
        ServiceCall.instance = null;
        ServiceApis.instance = null;
        SessionInfoModel.instance = null;
        EnVerifyLogger.instance = null;
        HostActivity.calls.clear();
        JsHost.addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        JsHost.addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        api = EnVerifyApi.getInstance();
        api.init(host, android.R.id.content, host.getSupportFragmentManager(), "REF-1", null);
        api.setBackOfficeBaseUrl(backOffice.baseUrl());
        User.getInstance().setCallType("NewCustomer");
        User.getInstance().setFirstName("Ada");
    }

    @After
    public void tearDown() {
        backOffice.stop();
    }

    @Test
    public void certificateIsPinnedFromTheNamedRawResource() throws Exception {
        backOffice.stop();
        backOffice = new BackOffice(0, "stubs/backoffice/backoffice.p12", "backoffice");
        backOffice.start();
        api.setBackOfficeBaseUrl(backOffice.baseUrl());
        api.setIsSSLPinningRequired(true, true);
        api.setCertificate(new String[]{"ai"}, new String[]{"no_such_certificate", "backoffice"});
        assertTrue(api.getIsCertificateValid());
        assertEquals(Arrays.asList("onCertificateSucceed"), names());
    }

    @Test
    public void noRawCertificateOfTheGivenNamesFails() {
        api.setIsSSLPinningRequired(true, true);
        api.setCertificate(new String[]{"ai"}, new String[]{"no_such_certificate"});
        assertEquals(Arrays.asList("onCertificateFailed"), names());
    }
    @Test
    public void tokenSessionAndSettingsStartTheSelfServiceFlow() throws Exception {
        backOffice.putSettings("NewCustomer", "{\"screenRecordPart\":\"OCR+Face+NFC\",\"aiUsername\":\"ai\",\"aiPassword\":\"pw\"}");
        int queued = ServiceCall.waitingRequests.size();
        api.getGrantedPermissions();
        assertEquals(queued + 1, ServiceCall.waitingRequests.size());
        api.startSelfServiceVerify();
        await(() -> names().contains("onSessionStartSucceed"));
        List<Object> started = call("onSessionStartSucceed");
        assertEquals(true, started.get(1));
        BackOffice.Session session = backOffice.session((String) started.get(2));
        assertEquals("REF-1", session.request.get("reference").getAsString());
        assertTrue(ServiceCall.waitingRequests.isEmpty());
        await(() -> logCodes(session).contains("A_GET_GRANTED_PERMISSIONS") && logCodes(session).contains("A_SET_SETTINGS"));
        assertEquals("OCR", IDVerifyCallbackImpl.getInstance().recordingStartPoint);
        assertEquals("NFC", IDVerifyCallbackImpl.getInstance().recordingEndPoint);
        assertEquals(Boolean.TRUE, ServiceCall.getInstance().getIsSettingsGet());

        api.closeSession(true);
        await(() -> names().contains("callSessionCloseResult"));
        assertEquals(CloseSessionStatus.SUCCESS, call("callSessionCloseResult").get(1));
        HostActivity.calls.clear();
        api.closeSession(true);
        await(() -> names().contains("callSessionCloseResult"));
        assertEquals(CloseSessionStatus.FAILURE, call("callSessionCloseResult").get(1));
    }

    @Test
    public void aChipReadReachesTheBackOfficeWithPassiveAuthOnlyWhenTheDataWasValidated() throws Exception {
        api.startSelfServiceVerify();
        await(() -> names().contains("onSessionStartSucceed"));
        BackOffice.Session session = backOffice.session((String) call("onSessionStartSucceed").get(2));
        CustomerChip chip = CustomerChip.getInstance();
        chip.initialize();
        chip.setName("ADA");
        chip.setPassiveAuthSucceeded(true);
        VSession.getInstance().setState(IDVerifyState.NFC_COMPLETED);
        await(() -> names().contains("nfcStored"));
        JsonObject sent = session.uploads.get("Verify/IDChip/Add").get(0).getAsJsonObject("message").getAsJsonObject("data");
        assertEquals("ADA", sent.get("name").getAsString());
        assertFalse(sent.get("passiveAuthSucceeded").getAsBoolean());
    }

    @Test
    public void theReadDocumentAndTheFaceReachTheBackOffice() throws Exception {
        api.startSelfServiceVerify();
        await(() -> names().contains("onSessionStartSucceed"));
        BackOffice.Session session = backOffice.session((String) call("onSessionStartSucceed").get(2));
        com.torletor.idverify.models.CustomerIdentityDoc read = com.torletor.idverify.models.CustomerIdentityDoc.getInstance();
        read.setName("ADA");
        read.setNationality("DEU");
        read.setCountry("D");
        VSession.getInstance().setState(IDVerifyState.IDDOC_COMPLETED);
        await(() -> names().contains("idDocStored"));
        JsonObject doc = session.uploads.get("Verify/IDDoc/Add").get(0).getAsJsonObject("message").getAsJsonObject("data");
        assertEquals("ADA", doc.get("name").getAsString());
        // only a Turkish document sends its nationality; any other sends its country
        assertEquals("D", doc.get("nationality").getAsString());
        com.torletor.idverify.models.CustomerFace face = com.torletor.idverify.models.CustomerFace.getInstance();
        face.setIdConfidence(0.9f);
        face.setSelfieAntispoofing(0.12345f);
        VSession.getInstance().setState(IDVerifyState.FACE_STORE_COMPLETED);
        await(() -> names().contains("faceStored"));
        JsonObject sentFace = session.uploads.get("Verify/Face/Add").get(0).getAsJsonObject("message").getAsJsonObject("data");
        assertEquals(0.9f, sentFace.get("confidence").getAsFloat(), 1e-6f);
        assertEquals(0.123, sentFace.get("antiSpoofing").getAsDouble(), 1e-9);
    }

    @Test
    public void settingsMissingForTheCallTypeReportTheSessionAsNotReady() throws Exception {
        api.startSelfServiceVerify();
        await(() -> names().contains("onSessionStartSucceed"));
        assertEquals(false, call("onSessionStartSucceed").get(1));
        assertEquals(Boolean.FALSE, ServiceCall.getInstance().getIsSettingsGet());
    }

    @Test
    public void anUnreachableBackOfficeFailsTheSessionStart() throws Exception {
        backOffice.stop();
        api.startSelfServiceVerify();
        await(() -> names().contains("onSessionStartFailed"));
    }

    private static List<String> logCodes(BackOffice.Session session) {
        List<String> codes = new ArrayList<>();
        for (JsonObject log : session.uploads.getOrDefault("Verify/Log/Add", new ArrayList<>())) {
            codes.add(log.getAsJsonObject("message").get("code").getAsString());
        }
        return codes;
    }

    private static List<Object> call(String name) {
        for (List<Object> call : HostActivity.calls) {
            if (call.get(0).equals(name)) {
                return call;
            }
        }
        throw new AssertionError("no " + name);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (List<Object> call : HostActivity.calls) {
            names.add((String) call.get(0));
        }
        return names;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
