package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.okio.Buffer;

import java.io.IOException;

import unnamed.cm4;
import unnamed.cq4;
import unnamed.iq4;
import unnamed.p52;
import unnamed.qg2;
import unnamed.qs4;

/**
 * Updates service request calls and compress request if GZIP compression is enabled.
 */
final class GzipRequestInterceptor implements qg2 {

  /**
   * Data store for Remote config.
   */
  private final RemoteConfig remoteConfig;

  /**
   * A logger.
   */
  private final Logger logger;

  /**
   * Initializes a instance of {@link GzipRequestInterceptor}.
   * @param remoteConfig Data provider for remote config.
   * @param logger A {@link Logger} implementation.
   */
  public GzipRequestInterceptor(RemoteConfig remoteConfig, Logger logger) {
    this.remoteConfig = remoteConfig;
    this.logger = logger;
  }

  @Override
  public final qs4 intercept(qg2.a_2 chain) throws IOException {
    cm4 realChain = (cm4) chain;

    cq4 request = realChain.e;
    iq4 originalBody = request.d_3;
    String method = request.b_4;
    p52 httpUrl = request.a;

    // Only POST requests with a body, no existing Content-Encoding header and a path to one of the
    // three collector endpoints are compressed, so an encoding set earlier is never overridden.
    boolean isGzipApplicable =
        originalBody != null
            && request.a("Content-Encoding") == null
            && method.equalsIgnoreCase("POST")
            && (httpUrl.i.contains("collector/collect/apm")
                || httpUrl.i.contains("collector/collect/event")
                || httpUrl.i.contains("collector/collect/crash"));

    if (!isGzipApplicable) {
      logger.verbose("Request compression is not applicable for this request. " + httpUrl);
      return realChain.a(request);
    }

    int compressionLevel = getCompressionLevel(httpUrl.i);
    logger.verbose("Compression level for this request is: " + compressionLevel);

    // A level of 0 sends the request unchanged, without a Content-Encoding header.
    if (compressionLevel == 0) {
      logger.verbose("Compression level is 0, skipping compression.");
      return realChain.a(request);
    }

    cq4.a_2 compressedRequest = new cq4.a_2(request);
    compressedRequest.c.f("Content-Encoding", "gzip");

    GzipRequestBody compressedRequestBody = new GzipRequestBody(request.d_3, compressionLevel);
    // The body is compressed once into this buffer before the request is sent.
    Buffer requestOkioBuffer = new Buffer();
    compressedRequestBody.writeTo(requestOkioBuffer);
    iq4 bufferedRequestBody = new BufferedRequestBody(compressedRequestBody, requestOkioBuffer);

    compressedRequest.b(method, bufferedRequestBody);
    qs4 response = realChain.a(compressedRequest.a());

    // On 422 the original uncompressed request is sent once more, and its response is returned
    // instead.
    if (response.c == 422) {
      logger.verbose("Response code is 422, retrying the request without compression.");
      return realChain.a(request);
    }

    return response;
  }

  /**
   * The event path is checked first, so a URL matching several paths gets the event level. URLs
   * matching none get 0, which means no compression.
   */
  private int getCompressionLevel(String url) {
    int compressionLevel;
    if (url.contains("collector/collect/event")) {
      compressionLevel = remoteConfig.getEventCompressionLevel();
    } else if (url.contains("collector/collect/apm")) {
      compressionLevel = remoteConfig.getApmCompressionLevel();
    } else if (url.contains("collector/collect/crash")) {
      compressionLevel = remoteConfig.getCrashCompressionLevel();
    } else {
      compressionLevel = 0;
    }

    return compressionLevel;
  }
}
