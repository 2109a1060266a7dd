package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.util.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Updates service request calls.
 *
 * <p> It attaches SDK specific headers (SDK key, SDK version, platform and, if set, framework)
 * to all requests.
 */
final class SdkHeaderInterceptor implements Interceptor {

  /**
   * Sdk version.
   */
  private final String sdkVersion;

  /**
   * Sdk id for services.
   */
  private final String sdkKey;

  /**
   * Framework name sent to services.
   */
  private final String framework;

  /**
   * Initializes instances of {@link SdkHeaderInterceptor}.
   *
   * @param sdkKey SDK key for services.
   */
  public SdkHeaderInterceptor(String sdkKey, String sdkVersion, String framework) {
    // Key comes before version in the parameters, unlike the field order, so swapping them at a
    // call site would send the key as the version.
    this.sdkVersion = sdkVersion;
    this.sdkKey = sdkKey;
    this.framework = framework;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Response intercept(Chain chain) throws IOException {
    Interceptor.Chain realChain = chain;
    Request request = realChain.request();

    Request.Builder builtRequest = request.newBuilder();
    // Key, version and the fixed platform value ANDROID are attached to every request with no
    // condition.
    builtRequest.header("x-appconnect-sdk-key", sdkKey);
    builtRequest.header("x-appconnect-sdk-version", sdkVersion);
    builtRequest.header("x-appconnect-platform","ANDROID");

    // The framework header is optional and is added only when TextUtils.isEmpty returns false for
    // it.
    if (!TextUtils.isEmpty(framework)){
      builtRequest.header("x-appconnect-framework", framework);
    }

    return realChain.proceed(builtRequest.build());
  }
}
