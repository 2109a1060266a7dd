package com.valranix.appconnect.sdk.core;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Server API for events and the app inbox.
 */
public interface AppConnectCoreService {
    @POST("collector/collect/event")
    Call<ResponseBody> collectEvents(@Body Map<String, Object> batch);

    @GET("inbox/messages")
    Call<List<Map<String, Object>>> getInboxMessages(@Query("deviceId") String deviceId,
                                                     @Query("customerId") String customerId);

    @POST("inbox/messages/{id}/read")
    Call<ResponseBody> readInboxMessage(@Path("id") long id, @Query("deviceId") String deviceId);

    @DELETE("inbox/messages/{id}")
    Call<ResponseBody> deleteInboxMessage(@Path("id") long id, @Query("deviceId") String deviceId);
}
