/*
 * Builds generated API clients aimed at one shared base path. basePath is static and set through
 * setBackOfficeBaseUrl; verify clients also get an Authorization header built from the stored
 * bearer token, and status clients get the configured CA certificate. Every getter creates a new
 * client, so a new token, URL or certificate affects only clients built afterwards.
 */
package com.valrevia.enverify.service;

import io.swagger.client.ApiClient;
import io.swagger.client.api.Auth2Api;
import io.swagger.client.api.AuthApi;
import io.swagger.client.api.StatusApi;
import io.swagger.client.api.VerifyApi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ServiceApis {

    public static ServiceApis instance = null;

    /**
     * This field is static, so one URL applies to every ServiceApis instance and to every client
     * built from then on.
     */
    public static String basePath = "";

    public InputStream certificateStream = null;
    public String bearerToken;

    /**
     * Remembers which stream certificateBytes was read from. Each stream is drained only once, and
     * its bytes are reused for later status clients, since reading the drained stream again would
     * yield no data.
     */
    private InputStream certificateSource = null;
    private byte[] certificateBytes = null;

    public ServiceApis() {
    }

    public static ServiceApis getInstance() {

        if (instance == null) {
            instance = new ServiceApis();
        }
        return instance;
    }

    public Auth2Api getAuth2Api() {
        Auth2Api api = new Auth2Api();
        api.getApiClient().setBasePath(basePath);
        return api;
    }

    public AuthApi getAuthApi() {
        AuthApi api = new AuthApi();
        api.getApiClient().setBasePath(basePath);
        return api;
    }

    public StatusApi getStatusApi() {
        StatusApi api = new StatusApi();
        api.getApiClient().setBasePath(basePath);
        try {

            // Uses an identity comparison, so the stream is read again only after setCertificateIs
            // supplies a different stream object.
            if (certificateStream != null && certificateStream != certificateSource) {
                certificateBytes = readAll(certificateStream);
                certificateSource = certificateStream;
            }
            // A new ByteArrayInputStream is made for each client, so each one gets the full
            // certificate. A null stream passes null to setSslCaCert.
            api.getApiClient().setSslCaCert(certificateStream == null ? null : new ByteArrayInputStream(certificateBytes));

        } catch (IllegalArgumentException e) {
            // Both a rejected certificate and a read error reach the caller as
            // IllegalArgumentException, keeping only the original message.
            throw new IllegalArgumentException(e.getMessage());
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        return api;
    }

    /**
     * Copies the stream to its end in chunks of up to 4096 bytes and returns all bytes read; the
     * stream is left open.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public VerifyApi getVerifyApi() {

        ApiClient apiClient = new ApiClient();
        apiClient.setBasePath(basePath);

        VerifyApi api = new VerifyApi();
        // The token is read at build time; if none has been set, the header reads "bearer null".
        apiClient.addDefaultHeader("Authorization", "bearer " + bearerToken);
        api.setApiClient(apiClient);
        return api;
    }


    /**
     * Same as getVerifyApi() except that timeout is handed to the ApiClient constructor.
     */
    public VerifyApi getVerifyApi(int timeout) {

        ApiClient apiClient = new ApiClient(timeout);
        apiClient.setBasePath(basePath);

        VerifyApi api = new VerifyApi();
        apiClient.addDefaultHeader("Authorization", "bearer " + bearerToken);
        api.setApiClient(apiClient);
        return api;
    }


    public void setBackOfficeBaseUrl(String backOfficeBaseUrl) {
        ServiceApis.basePath = backOfficeBaseUrl;
    }

    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }


    public void setCertificateIs(InputStream certificateIs) {
        this.certificateStream = certificateIs;
    }


}
