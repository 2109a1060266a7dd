package com.valrevia.enverify.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backoffice.BackOffice;
import com.google.gson.JsonObject;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthTokenRequest;
import io.swagger.client.model.AuthTokenResponse;
import io.swagger.client.model.BaseRequest;
import io.swagger.client.model.BaseResponse;
import io.swagger.client.model.MessageSignature;
import io.swagger.client.model.SignedMessageAuthTokenRequest;
import io.swagger.client.model.SignedMessageBaseRequest;
import io.swagger.client.model.SignedMessageVerifyCallBusinessAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallBusinessCheckRequest;
import io.swagger.client.model.SignedMessageVerifyCallIntegrationAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallParameterGetRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionCloseRequest;
import io.swagger.client.model.VerifyCallBusinessAddRequest;
import io.swagger.client.model.VerifyCallBusinessAddResponse;
import io.swagger.client.model.VerifyCallBusinessCheckRequest;
import io.swagger.client.model.VerifyCallBusinessCheckResponse;
import io.swagger.client.model.VerifyCallFaceAddRequest;
import io.swagger.client.model.VerifyCallFaceAddResponse;
import io.swagger.client.model.VerifyCallFaceModel;
import io.swagger.client.model.VerifyCallIntegrationAddRequest;
import io.swagger.client.model.VerifyCallIntegrationAddResponse;
import io.swagger.client.model.VerifyCallParameterGetRequest;
import io.swagger.client.model.VerifyCallResultResponse;
import io.swagger.client.model.VerifyCallSessionAddRequest;
import io.swagger.client.model.VerifyCallSessionAddResponse;
import io.swagger.client.model.VerifyCallSessionCloseRequest;
import io.swagger.client.model.VerifyCallSessionCloseResponse;
import io.swagger.client.model.VerifyInfoDocumentAddRequest;
import io.swagger.client.model.VerifyMobileParameterGetResponse;
import io.swagger.client.model.VerifySignedMessageCallFaceAddRequest;
import io.swagger.client.model.VerifySignedMessageInfoDocumentAddRequest;
import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

/** The back-office client as ServiceApis builds it, against the stand-in back office. */
public class ServiceApisTest {

    private BackOffice backOffice;
    private ServiceApis apis;

    @Before
    public void startBackOffice() throws Exception {
        backOffice = new BackOffice(0);
        backOffice.start();
        ServiceApis.instance = null;
        apis = ServiceApis.getInstance();
        apis.setBackOfficeBaseUrl(backOffice.baseUrl());
    }

    @After
    public void stopBackOffice() {
        backOffice.stop();
    }

    @Test
    public void tokenSessionAndSettingsComeBackParsed() throws Exception {
        backOffice.putSettings("NewCustomer", "{\"ocRMode\":\"Hard;3\",\"smileCalibration\":0.7,\"maxCallTime\":1800,"
                + "\"screenRecord\":true,\"domainName\":\"ai.example\"}");
        String sessionUId = login();

        JsonObject sent = backOffice.session(sessionUId).request;
        assertEquals("Ada", sent.get("name").getAsString());
        assertEquals(false, sent.get("continue").getAsBoolean());

        SignedMessageVerifyCallParameterGetRequest body = new SignedMessageVerifyCallParameterGetRequest();
        VerifyCallParameterGetRequest message = new VerifyCallParameterGetRequest();
        message.setType("NewCustomer");
        body.setMessage(message);
        body.setSignature(signature());
        Reply<VerifyMobileParameterGetResponse> settings = new Reply<>();
        apis.getVerifyApi().apiVerifySettingGetPostAsync(body, settings);
        VerifyMobileParameterGetResponse result = settings.await().result;
        assertTrue(result.isIsSuccessful());
        assertEquals("Hard;3", result.getOcRMode());
        assertEquals(0.7, result.getSmileCalibration(), 0);
        assertEquals(Integer.valueOf(1800), result.getMaxCallTime());
        assertTrue(result.isScreenRecord());
        assertEquals("ai.example", result.getDomainName());
        assertNull(result.getAiUsername());
    }

    @Test
    public void uploadsAreKeptAndTheResultAnswersFromThem() throws Exception {
        String sessionUId = login();

        VerifySignedMessageCallFaceAddRequest face = new VerifySignedMessageCallFaceAddRequest();
        VerifyCallFaceAddRequest faceAdd = new VerifyCallFaceAddRequest();
        VerifyCallFaceModel faceData = new VerifyCallFaceModel().dateTime(OffsetDateTime.of(2026, 1, 2, 3, 4, 5, 0, ZoneOffset.UTC));
        faceData.setAntiSpoofing(0.125f);
        faceAdd.setData(faceData);
        faceAdd.setFaceDocumentContentHash("ABC");
        face.setFaceDocumentContent("aW1hZ2U=");
        face.setMessage(faceAdd);
        face.setSignature(signature());
        Reply<VerifyCallFaceAddResponse> faceReply = new Reply<>();
        apis.getVerifyApi().apiVerifyFaceAddPostAsync(face, faceReply);
        assertTrue(faceReply.await().result.isIsSuccessful());
        JsonObject kept = backOffice.session(sessionUId).uploads.get("Verify/Face/Add").get(0);
        assertEquals("aW1hZ2U=", kept.get("faceDocumentContent").getAsString());
        JsonObject keptData = kept.getAsJsonObject("message").getAsJsonObject("data");
        assertEquals("2026-01-02T03:04:05Z", keptData.get("dateTime").getAsString());
        assertEquals(0.125, keptData.get("antiSpoofing").getAsDouble(), 0);

        SignedMessageVerifyCallIntegrationAddRequest integration = new SignedMessageVerifyCallIntegrationAddRequest();
        VerifyCallIntegrationAddRequest integrationAdd = new VerifyCallIntegrationAddRequest();
        integrationAdd.setType("Session");
        integrationAdd.setReference("REF-42");
        integration.setMessage(integrationAdd);
        integration.setSignature(signature());
        Reply<VerifyCallIntegrationAddResponse> integrationReply = new Reply<>();
        apis.getVerifyApi().apiVerifyIntegrationAddPostAsync(integration, integrationReply);
        assertTrue(integrationReply.await().result.isIsSuccessful());

        Reply<VerifyCallResultResponse> resultReply = new Reply<>();
        apis.getVerifyApi().apiVerifyResultGetPostAsync(emptySigned(), resultReply);
        assertEquals("REF-42", resultReply.await().result.getData().getReference());

        SignedMessageVerifyCallSessionCloseRequest close = new SignedMessageVerifyCallSessionCloseRequest();
        VerifyCallSessionCloseRequest closeData = new VerifyCallSessionCloseRequest();
        closeData.setFinished(true);
        close.setMessage(closeData);
        close.setSignature(signature());
        Reply<VerifyCallSessionCloseResponse> closeReply = new Reply<>();
        apis.getVerifyApi().apiVerifySessionClosePostAsync(close, closeReply);
        assertEquals(VerifyCallSessionCloseResponse.StatusEnum.SUCCESS, closeReply.await().result.getStatus());
        assertEquals("Success", closeReply.result.getStatus().getValue());

        Reply<VerifyCallSessionCloseResponse> again = new Reply<>();
        apis.getVerifyApi().apiVerifySessionClosePostAsync(close, again);
        assertEquals(Boolean.FALSE, again.await().result.isIsSuccessful());
        assertEquals("Session is closed", again.result.getResult().getMessage());
    }

    @Test
    public void statusAndDocumentAddAreSynchronous() throws Exception {
        assertTrue(apis.getStatusApi().apiStatusGetGet().isIsSuccessful());

        String sessionUId = login();
        VerifySignedMessageInfoDocumentAddRequest documents = new VerifySignedMessageInfoDocumentAddRequest();
        VerifyInfoDocumentAddRequest item = new VerifyInfoDocumentAddRequest();
        item.setCategory("Passport");
        documents.setMessage(item);
        documents.setSignature(signature());
        BaseResponse result = apis.getVerifyApi(5).apiVerifyDocumentAddPost(documents);
        assertTrue(result.isIsSuccessful());
        assertEquals(1, backOffice.session(sessionUId).uploads.get("Verify/Document/Add").size());
    }

    @Test
    public void signedTimesAreTheInstantInUtcWithItsMilliseconds() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Istanbul"));
        try {
            assertEquals(OffsetDateTime.of(2026, 1, 2, 3, 0, 0, 123_000_000, ZoneOffset.UTC),
                    com.valrevia.enverify.helpers.RequestHelpers.dateToOffset(new java.util.Date(1767322800123L)));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void aCertificateStreamWithoutCertificatesIsRefused() {
        apis.setCertificateIs(new ByteArrayInputStream(new byte[0]));
        apis.getStatusApi();
    }

    @Test
    public void businessAddedIsFoundByItsTaxNumber() throws Exception {
        login();
        SignedMessageVerifyCallBusinessAddRequest add = new SignedMessageVerifyCallBusinessAddRequest();
        VerifyCallBusinessAddRequest addData = new VerifyCallBusinessAddRequest();
        addData.setTaxNumber("1234567890");
        addData.setName("Acme");
        add.setMessage(addData);
        add.setSignature(signature());
        Reply<VerifyCallBusinessAddResponse> added = new Reply<>();
        apis.getVerifyApi().apiVerifyCallBusinessAddPostAsync(add, added);
        assertNotNull(added.await().result.getCallBusinessUId());

        SignedMessageVerifyCallBusinessCheckRequest check = new SignedMessageVerifyCallBusinessCheckRequest();
        VerifyCallBusinessCheckRequest checkData = new VerifyCallBusinessCheckRequest();
        checkData.setTaxNumber("1234567890");
        check.setMessage(checkData);
        check.setSignature(signature());
        Reply<VerifyCallBusinessCheckResponse> checked = new Reply<>();
        apis.getVerifyApi().apiVerifyCallBusinessCheckPostAsync(check, checked);
        assertEquals(added.result.getCallBusinessUId(), checked.await().result.getCallBusinessUId());
    }

    @Test
    public void failuresReachOnFailure() throws Exception {
        apis.setBearerToken("not-issued");
        Reply<VerifyCallResultResponse> unauthorized = new Reply<>();
        apis.getVerifyApi().apiVerifyResultGetPostAsync(emptySigned(), unauthorized);
        unauthorized.await();
        assertEquals(401, unauthorized.status);
        assertTrue(unauthorized.error.getMessage().contains("Unauthorized"));

        backOffice.stop();
        Reply<VerifyCallResultResponse> unreachable = new Reply<>();
        apis.getVerifyApi().apiVerifyResultGetPostAsync(emptySigned(), unreachable);
        unreachable.await();
        assertEquals(0, unreachable.status);
        assertNotNull(unreachable.error);
    }

    /** Gets a token, makes it the bearer token, and adds a session; returns the session id. */
    private String login() throws Exception {
        SignedMessageAuthTokenRequest request = new SignedMessageAuthTokenRequest().signature(signature());
        request.setMessage(new AuthTokenRequest().userName("mobile"));
        Reply<AuthTokenResponse> token = new Reply<>();
        apis.getAuth2Api().apiAuth2TokenPostAsync(request, token);
        apis.setBearerToken(token.await().result.getToken());

        SignedMessageVerifyCallSessionAddRequest session = new SignedMessageVerifyCallSessionAddRequest();
        VerifyCallSessionAddRequest sessionData = new VerifyCallSessionAddRequest();
        sessionData.setName("Ada");
        sessionData.setContinue(false);
        session.setMessage(sessionData);
        session.setSignature(signature());
        Reply<VerifyCallSessionAddResponse> added = new Reply<>();
        apis.getVerifyApi().apiVerifySessionAddPostAsync(session, added);
        return added.await().result.getSessionUId();
    }

    private static SignedMessageBaseRequest emptySigned() {
        SignedMessageBaseRequest body = new SignedMessageBaseRequest();
        body.setMessage(new BaseRequest());
        body.setSignature(signature());
        return body;
    }

    private static MessageSignature signature() {
        return new MessageSignature().hash("HASH").nonce("NONCE").time(OffsetDateTime.now(ZoneOffset.UTC));
    }

    /** Records one callback and lets the test wait for it. */
    private static final class Reply<T> implements ApiCallback<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T result;
        ApiException error;
        int status;

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            error = e;
            status = statusCode;
            done.countDown();
        }

        @Override
        public void onSuccess(T value, int statusCode, Map<String, List<String>> responseHeaders) {
            result = value;
            status = statusCode;
            done.countDown();
        }

        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        }

        Reply<T> await() throws InterruptedException {
            assertTrue("no callback", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }
}
