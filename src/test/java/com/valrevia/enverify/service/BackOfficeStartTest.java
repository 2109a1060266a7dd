package com.valrevia.enverify.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import backoffice.BackOffice;
import com.valrevia.enverify.models.User;
import io.swagger.client.ApiException;
import io.swagger.client.model.VerifyMobileParameterGetResponse;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start of a verification against the back-office stand-in: the status check that pins the
 * back office's certificate, then the token and the settings of the user's call type, as the host
 * activity asks for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackOfficeStartTest {
    private BackOffice backOffice;

    private void start(BackOffice server) {
        backOffice = server;
        backOffice.start();
        ServiceApis.instance = null;
        ServiceApis.getInstance().setBackOfficeBaseUrl(backOffice.baseUrl());
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    /** The certificate as EnVerifyApi.setCertificate finds it: a raw resource named by the host. */
    private static InputStream rawCertificate(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().openRawResource(context.getResources().getIdentifier(name, "raw", context.getPackageName()));
    }

    @Test
    public void statusCheckPassesOnlyWithThePinnedCertificate() throws Exception {
        start(new BackOffice(0, "stubs/backoffice/backoffice.p12", "backoffice"));
        try {
            ServiceApis.getInstance().getStatusApi().apiStatusGetGet();
            throw new AssertionError("an unpinned self-signed back office was trusted");
        } catch (ApiException expected) {
            assertEquals(0, expected.getCode());
        }
        ServiceApis.getInstance().setCertificateIs(rawCertificate("backoffice"));
        assertTrue(ServiceApis.getInstance().getStatusApi().apiStatusGetGet().isIsSuccessful());
    }

    @Test
    public void tokenThenSettingsOfTheUsersCallType() throws Exception {
        start(new BackOffice(0));
        backOffice.putSettings("NewCustomer", "{\"domainName\":\"ai.example\",\"aiUsername\":\"ai\"}");
        User.getInstance().setCallType("NewCustomer");

        CompletableFuture<String> token = new CompletableFuture<>();
        new Auth2TokenService(new Auth2TokenService.Auth2TokenServiceListener() {
            @Override
            public void onSuccess(String value) {
                token.complete(value);
            }

            @Override
            public void onFailure(String message) {
                token.completeExceptionally(new AssertionError(message));
            }
        }).getToken("mobile");
        assertNotNull(token.get(10, TimeUnit.SECONDS));
        assertEquals(token.get(), ServiceApis.getInstance().bearerToken);

        VerifyMobileParameterGetResponse settings = settings().get(10, TimeUnit.SECONDS);
        assertEquals("ai.example", settings.getDomainName());
        assertEquals("ai", settings.getAiUsername());

        User.getInstance().setCallType("RMCall");
        CompletableFuture<VerifyMobileParameterGetResponse> unknown = settings();
        try {
            unknown.get(10, TimeUnit.SECONDS);
            throw new AssertionError("settings of a call type the back office does not hold");
        } catch (ExecutionException refused) {
            assertTrue(refused.getCause() instanceof AssertionError);
        }
    }

    private static CompletableFuture<VerifyMobileParameterGetResponse> settings() {
        CompletableFuture<VerifyMobileParameterGetResponse> result = new CompletableFuture<>();
        new GetSettingService(new GetSettingService.GetSettingServiceListener() {
            @Override
            public void onSuccess(VerifyMobileParameterGetResponse response) {
                result.complete(response);
            }

            @Override
            public void onFailure(String error) {
                result.completeExceptionally(new AssertionError(error));
            }
        }).getSetting();
        return result;
    }
}
