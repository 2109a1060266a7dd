/*
 * Receives the asynchronous reply of a call-log add request. No method passes anything on, so
 * neither success nor failure reaches the caller or changes state, and progress events are
 * ignored.
 */
package com.valrevia.enverify.service;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.VerifyCallLogAddResponse;

import java.util.Map;
import java.util.Objects;

public final class CallLogAddCallback implements ApiCallback {
    @Override
    public final void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }

    @Override
    public final void onFailure(ApiException apiException, int statusCode, Map responseHeaders) {
        Objects.toString(apiException);
    }

    @Override
    public final void onSuccess(Object result, int statusCode, Map responseHeaders) {
        // A result of another type throws ClassCastException.
        Objects.toString((VerifyCallLogAddResponse) result);
    }

    @Override
    public final void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }
}
