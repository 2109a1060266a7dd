/*
 * Exposes an instrumented URL connection through ApmEventResolverAdapter. Method, URL and status
 * are read from the connection. The request size comes from the cache of the instrumented output
 * stream, and response data comes from a buffer of received bytes. The duration comes from two
 * timestamp header fields and is reported only on API 24 and later.
 */
package com.valranix.appconnect.sdk.apm.instrument.urlconnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter;
import com.valranix.appconnect.sdk.util.BuildInfoProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;

final class UrlConnectionEventResolverAdapter implements ApmEventResolverAdapter {

    private final InstrumentURLConnection connection;

    /**
     * Holds the received response bytes. It may be null, and then getResponseBody gives null and
     * getResponsePayloadSize gives 0.
     */
    private final ByteArrayOutputStream responseBuffer;

    private final BuildInfoProvider buildInfoProvider;

    public UrlConnectionEventResolverAdapter(@NonNull InstrumentURLConnection connection, final ByteArrayOutputStream responseBuffer, @NonNull BuildInfoProvider buildInfoProvider) {
        this.connection = connection;
        this.responseBuffer = responseBuffer;
        this.buildInfoProvider = buildInfoProvider;
    }

    @Nullable
    @Override
    public final Long getDuration() {

        if (!buildInfoProvider.isAtLeastApi24()) {
            //no duration is reported before API 24
            return null;
        }

        final long sentAt = connection.getHeaderFieldLong("X-Android-Sent-Millis", -1L);
        final long receivedAt = connection.getHeaderFieldLong("X-Android-Received-Millis", -1L);

        // -1 is the default for a missing header, so both headers must be present. For example,
        // sent 5000 and received 5320 give 320.
        if ((sentAt != -1L) && (receivedAt != -1L)) {
            return receivedAt - sentAt;
        }

        return null;
    }

    @NonNull
    @Override
    public final String getRequestMethod() {
        return connection.getRequestMethod();
    }

    @Nullable
    @Override
    public final Long getRequestPayloadSize() {
        try {
            final OutputStream out = connection.getOutputStream();

            //Be sure that we are dealing with instrumented stream
            if (!(out instanceof InstrumentedOutputStream)) {
                return null;
            }

            final InstrumentedOutputStream instrumentedOutputStream = (InstrumentedOutputStream) out;

            // The size is the number of bytes the request cache holds, widened from int to long.
            return (long) instrumentedOutputStream.getRequestCache().size();

        } catch (ProtocolException protocolException) {
            //adding a payload is impossible. Thus, we cannot have any request payload size
            return 0L;
        } catch (IOException ioException) {
            // Any other I/O error leaves the size unknown, so null is reported rather than zero.
            return null;
        }
    }

    @Nullable
    @Override
    public final InputStream getResponseBody() {

        if (responseBuffer == null) {
            return null;
        }

        // Each call wraps a fresh copy of the buffered bytes, so every caller reads from the start
        // on its own.
        return new ByteArrayInputStream(responseBuffer.toByteArray());
    }

    @Nullable
    @Override
    public final Long getResponsePayloadSize() {

        if (responseBuffer == null) {
            return 0L;
        }

        final int size = responseBuffer.size();

        if (size != -1) {
            return (long) size;
        }

        return null;
    }

    @Nullable
    @Override
    public final Integer getStatusCode() throws IOException {
        // An IOException from the connection passes to the caller rather than being turned into
        // null.
        return connection.getResponseCode();
    }

    @NonNull
    @Override
    public final URL getURL() {
        return connection.getURL();
    }
}
