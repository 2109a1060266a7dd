package com.valranix.appconnect.sdk.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okio.Buffer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request body that reports the content type of a delegate {@link HttpRequestBody}
 * and writes the bytes held in a {@link Buffer}.
 */
final class BufferedRequestBody extends RequestBody {

    /**
     * A buffer holding the bytes to be written as the body.
     */
    final Buffer buffer;

    /**
     * The delegate {@link HttpRequestBody} instance.
     */
    final RequestBody body;

    /**
     * Constructor for this wrapper instance
     *
     * @param body   the {@link HttpRequestBody} to wrap
     * @param buffer the {@link Buffer} instance holding the content
     */
    public BufferedRequestBody(
            @NonNull final RequestBody body,
            @NonNull final Buffer buffer) {
        // The delegate supplies only the content type; the bytes come from the buffer.
        this.body = body;
        this.buffer = buffer;
    }

    @Override
    public final long contentLength() {
        // The length comes from the buffer, not the delegate, so it matches the bytes writeTo
        // sends.
        return buffer.size();
    }

    @Override
    @Nullable
    public final MediaType contentType() {
        // The delegate's media type is reported unchanged even though its content is never
        // written.
        return body.contentType();
    }

    @Override
    public final void writeTo(@NonNull final BufferedSink sink) throws IOException {
        sink.write(buffer.snapshot());
    }
}
