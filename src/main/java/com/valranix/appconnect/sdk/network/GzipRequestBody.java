package com.valranix.appconnect.sdk.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Delegating GZIP wrapper around an {@link iq4} for compressed HTTP requests to the server.
 *
 * <p> GzipRequestBody wraps the delegate's body with a GZIP sink which emits GZIP-compressed bytes.
 * The compressed length isn't known without compressing it first, so the content length is
 * reported as unknown.
 */
final class GzipRequestBody extends RequestBody {

  /**
   * Delegate iq4 that compression will be applied on top of it.
   */
  final RequestBody delegate;

  /**
   * Compression level for GZIP deflater.
   */
  final int compressionLevel;

  /**
   * Initializes instances of {@link GzipRequestBody}.
   *
   * @param delegate Delegate iq4 that compression will be applied on top of it.
   * @param compressionLevel Compression level for GZIP deflater.
   */
  public GzipRequestBody(RequestBody delegate, int compressionLevel) {
    this.delegate = delegate;
    this.compressionLevel = compressionLevel;
  }

  @Override
  public final long contentLength() {
    // Unknown.
    return -1L;
  }

  @Override
  public final MediaType contentType() {
    // Only the encoding changes, so the delegate's content type is passed through unchanged.
    return delegate.contentType();
  }

  @Override
  public final void writeTo(BufferedSink sink) throws IOException {
    GzipSink gzipSink = new GzipSink(sink);
    gzipSink.deflater().setLevel(compressionLevel);
    BufferedSink bufferedSink = Okio.buffer(gzipSink);
    delegate.writeTo(bufferedSink);
    // Closing the outer sink flushes its buffered bytes and lets the GZIP sink write the end of
    // its stream; without it the compressed body would be incomplete.
    bufferedSink.close();
  }
}
