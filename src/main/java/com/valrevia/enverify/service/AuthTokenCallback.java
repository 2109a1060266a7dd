/*
 * Handles the asynchronous reply to a signed-message auth token request. On success it casts the
 * result to an auth token response and, when that response carries a token, stores it in
 * ServiceCall's static field and in the ServiceApis singleton.
 */
package com.valrevia.enverify.service;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthTokenResponse;
import io.swagger.client.model.SignedMessageAuthTokenRequest;

import java.util.Map;
import java.util.Objects;

public final class AuthTokenCallback implements ApiCallback {
    public final SignedMessageAuthTokenRequest request;

    public AuthTokenCallback(SignedMessageAuthTokenRequest request) {
        this.request = request;
    }

    @Override
    public final void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }

    @Override
    public final void onFailure(ApiException apiException, int statusCode, Map responseHeaders) {
        Objects.toString(this.request);
    }

    @Override
    public final void onSuccess(Object result, int statusCode, Map responseHeaders) {
        // A result of any other type throws ClassCastException here, before any token is stored.
        AuthTokenResponse authTokenResponse = (AuthTokenResponse) result;
        Objects.toString(this.request);
        // A null token leaves the previously stored token in place rather than clearing it.
        if (authTokenResponse.getToken() != null) {
            ServiceCall.bearerToken = authTokenResponse.getToken();
            // ServiceApis reads this value each time it builds a verify client, so only clients
            // built after this call send the new token.
            ServiceApis.getInstance().setBearerToken(ServiceCall.bearerToken);
        }
    }

    @Override
    public final void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }
}
