package com.valranix.appconnect.sdk.network;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import unnamed.HttpCall;
import unnamed.HttpGet;
import unnamed.HttpResponseBody;
import unnamed.RequestUrl;

/**
 * Service class for general usage purposes.
 */
public interface AppConnectCommonService {

    /**
     * Request for downloading image data.
     *
     * @param imagePath full path of the image
     * @return {@link HttpCall} of the response body
     */
    @HttpGet
    @NonNull
    @CheckResult
    HttpCall<HttpResponseBody> retrieveImageData(@NonNull @RequestUrl String imagePath);
}
