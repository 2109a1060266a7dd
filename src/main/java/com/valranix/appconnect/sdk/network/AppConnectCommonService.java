package com.valranix.appconnect.sdk.network;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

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
    @GET
    @NonNull
    @CheckResult
    Call<ResponseBody> retrieveImageData(@NonNull @Url String imagePath);
}
