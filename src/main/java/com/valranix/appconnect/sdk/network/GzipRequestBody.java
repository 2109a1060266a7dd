package com.valranix.appconnect.sdk.network;

import java.io.IOException;

import unnamed.iq4;
import unnamed.s93;
import unnamed.sx;
import unnamed.tt6;
import unnamed.y02;

/**
 * Delegating GZIP wrapper around an {@link iq4} for compressed HTTP requests to the server.
 *
 * <p> GzipRequestBody wraps the delegate's body with a GZIP sink which emits GZIP-compressed bytes.
 * The compressed length isn't known without compressing it first, so the content length is
 * reported as unknown.
 */
final class GzipRequestBody extends iq4 {

  /**
   * Delegate iq4 that compression will be applied on top of it.
   */
  final iq4 delegate;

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
  public GzipRequestBody(iq4 delegate, int compressionLevel) {
    this.delegate = delegate;
    this.compressionLevel = compressionLevel;
  }

  @Override
  public final long contentLength() {
    // Unknown.
    return -1L;
  }

  @Override
  public final s93 contentType() {
    // Only the encoding changes, so the delegate's content type is passed through unchanged.
    return delegate.contentType();
  }

  @Override
  public final void writeTo(sx sink) throws IOException {
    y02 gzipSink = new y02(sink);
    gzipSink.b.setLevel(compressionLevel);
    tt6 bufferedSink = new tt6(gzipSink);
    delegate.writeTo(bufferedSink);
    // Closing the outer sink flushes its buffered bytes and lets the GZIP sink write the end of
    // its stream; without it the compressed body would be incomplete.
    bufferedSink.close();
  }
}
