package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.util.TextUtils;

import java.io.IOException;

import unnamed.cm4;
import unnamed.cq4;
import unnamed.qg2;
import unnamed.qs4;

/**
 * Updates service request calls.
 *
 * <p> It attaches SDK specific headers (SDK key, SDK version, platform and, if set, framework)
 * to all requests.
 */
final class SdkHeaderInterceptor implements qg2 {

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
  public qs4 intercept(a_2 chain) throws IOException {
    cm4 realChain = (cm4) chain;
    cq4 request = realChain.e;

    cq4.a_2 builtRequest = new cq4.a_2(request);
    // Key, version and the fixed platform value ANDROID are attached to every request with no
    // condition.
    builtRequest.c.c("x-appconnect-sdk-key", sdkKey);
    builtRequest.c.c("x-appconnect-sdk-version", sdkVersion);
    builtRequest.c.c("x-appconnect-platform","ANDROID");

    // The framework header is optional and is added only when TextUtils.isEmpty returns false for
    // it.
    if (!TextUtils.isEmpty(framework)){
      builtRequest.c.c("x-appconnect-framework", framework);
    }

    return realChain.a(builtRequest.a());
  }
}
