/*
 * Receives the asynchronous reply of a session-info add request. A failure only prints its stack
 * trace and a success only casts the result, so neither outcome reaches other code or changes
 * state, and progress events are ignored.
 */
package com.valrevia.enverify.service;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.VerifyCallSessionInfoAddResponse;

import java.util.Map;
import java.util.Objects;

public final class SessionInfoAddCallback implements ApiCallback {
    @Override
    public final void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }

    @Override
    public final void onFailure(ApiException apiException, int statusCode, Map responseHeaders) {
        apiException.printStackTrace();
        apiException.toString();
    }

    @Override
    public final void onSuccess(Object result, int statusCode, Map responseHeaders) {
        // A result of another type throws ClassCastException.
        Objects.toString((VerifyCallSessionInfoAddResponse) result);
    }

    @Override
    public final void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }
}
