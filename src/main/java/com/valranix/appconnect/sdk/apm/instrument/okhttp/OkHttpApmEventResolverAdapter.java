/*
 * Exposes an OkHttp call and its optional response through the ApmEventResolverAdapter interface.
 * Request data is read from the call, and result data from the response. A null response marks a
 * failed call: duration, status, response body and response size then return null, while method,
 * URL and request size still come from the request.
 */
package com.valranix.appconnect.sdk.apm.instrument.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpApmEventResolverAdapter implements ApmEventResolverAdapter {

    private final Call call;

    private final Response response;

    public OkHttpApmEventResolverAdapter(@NonNull Call call, @Nullable Response response) {
        this.call = call;
        this.response = response;
    }

    @Nullable
    @Override
    public Long getDuration() {
        if (response == null) {
            return null;
        }

        // Both values are OkHttp timestamps in millis. For example, a request sent at 1000 and
        // answered at 1250 gives 250.
        return response.receivedResponseAtMillis() - response.sentRequestAtMillis();
    }

    @NonNull
    @Override
    public String getRequestMethod() {
        return call.request().method();
    }

    @Nullable
    @Override
    public Long getRequestPayloadSize() {
        try {
            final RequestBody requestBody = call.request().body();

            if (requestBody == null) {
                //The request has no payload.
                return 0L;
            }

            // OkHttp reports -1 when the body length is unknown, and that value is passed on
            // unchanged.
            return requestBody.contentLength();

        } catch (IOException e) {
            //The payload size could not be read.
            return -1L;
        }
    }

    @Nullable
    @Override
    public InputStream getResponseBody() {
        if (response == null) {
            return null;
        }

        try {
            // Any exception here, including one from a missing body, yields null rather than
            // reaching the collector.
            return response.body().byteStream();
        } catch (Exception e) {
            //cannot receive body
            return null;
        }
    }

    @Nullable
    @Override
    public Long getResponsePayloadSize() {

        if (response == null) {
            return null;
        }

        final ResponseBody body = response.body();

        // A response without a body counts as zero bytes, while a body of unknown length gives
        // null.
        if (body == null) {
            return 0L;
        }

        final long contentLength = body.contentLength();

        if (contentLength < 0) {
            // Unknown response size. But response body exist.
            return null;
        }

        return contentLength;
    }

    @Nullable
    @Override
    public Integer getStatusCode() throws IOException {

        if (response == null) {
            return null;
        }

        return response.code();
    }

    @NonNull
    @Override
    public URL getURL() {
        final HttpUrl url = call.request().url();

        try {
            // The HttpUrl text is parsed into a java.net.URL. A parse failure is rethrown
            // unchecked because this method declares no checked exception.
            return new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}
