/*
 * Gzip-compresses the bodies of POST requests sent to the apm, event and crash collector paths, at
 * a level for each path read from remote config. intercept checks whether the request qualifies,
 * asks getCompressionLevel for the level, and sends the request unchanged when the level is 0.
 * Otherwise it compresses the whole body into memory before proceeding. On a 422 reply it discards
 * that response and resends the original, uncompressed request.
 */
package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.logging.Logger;
import okio.Buffer;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Updates service request calls and compress request if GZIP compression is enabled.
 */
final class GzipRequestInterceptor implements Interceptor {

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
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    Interceptor.Chain realChain = chain;

    Request request = realChain.request();
    RequestBody originalBody = request.body();
    String method = request.method();
    HttpUrl httpUrl = request.url();

    // A null body has nothing to compress, and a request that already has a Content-Encoding
    // header is left alone so its body is not encoded twice.
    boolean isGzipApplicable =
        originalBody != null
            && request.header("Content-Encoding") == null
            && method.equalsIgnoreCase("POST")
            && (httpUrl.toString().contains("collector/collect/apm")
                || httpUrl.toString().contains("collector/collect/event")
                || httpUrl.toString().contains("collector/collect/crash"));

    if (!isGzipApplicable) {
      logger.verbose("Request compression is not applicable for this request. " + httpUrl);
      return realChain.proceed(request);
    }

    int compressionLevel = getCompressionLevel(httpUrl.toString());
    logger.verbose("Compression level for this request is: " + compressionLevel);

    if (compressionLevel == 0) {
      logger.verbose("Compression level is 0, skipping compression.");
      return realChain.proceed(request);
    }

    Request.Builder compressedRequest = request.newBuilder();
    compressedRequest.header("Content-Encoding", "gzip");

    GzipRequestBody compressedRequestBody = new GzipRequestBody(request.body(), compressionLevel);
    // The compressed bytes are produced here, once, into an in-memory buffer, so the request that
    // is sent carries output that is already complete.
    Buffer requestOkioBuffer = new Buffer();
    compressedRequestBody.writeTo(requestOkioBuffer);
    RequestBody bufferedRequestBody = new BufferedRequestBody(compressedRequestBody, requestOkioBuffer);

    compressedRequest.method(method, bufferedRequestBody);
    Response response = realChain.proceed(compressedRequest.build());

    if (response.code() == 422) {
      logger.verbose("Response code is 422, retrying the request without compression.");
      // OkHttp needs the earlier response closed before proceed is called again on the same chain;
      // otherwise its connection is not released.
      response.close();
      // newBuilder made a copy, so the original request still has its plain body and no gzip
      // header.
      return realChain.proceed(request);
    }

    return response;
  }

  /**
   * Event is checked first, then apm, then crash, and the first match wins; any other URL gets 0,
   * which intercept treats as no compression.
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
