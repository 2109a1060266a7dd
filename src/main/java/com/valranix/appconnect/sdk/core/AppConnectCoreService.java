package com.valranix.appconnect.sdk.core;

import com.valranix.appconnect.sdk.network.models.CollectResponseModel;
import com.valranix.appconnect.sdk.network.models.InboxResponseModel;

import java.util.Map;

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
    Call<CollectResponseModel> collectEvents(@Body Map<String, Object> batch);

    @GET("inbox/messages")
    Call<InboxResponseModel> getInboxMessages(@Query("deviceId") String deviceId,
                                         @Query("customerId") String customerId);

    @POST("inbox/messages/{id}/read")
    Call<CollectResponseModel> readInboxMessage(@Path("id") long id, @Query("deviceId") String deviceId);

    @DELETE("inbox/messages/{id}")
    Call<CollectResponseModel> deleteInboxMessage(@Path("id") long id, @Query("deviceId") String deviceId);
}
