package com.valranix.appconnect.sdk.apm;

import java.util.Map;

import com.valranix.appconnect.sdk.network.models.CollectResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppConnectAPMService {
    @POST("collector/collect/apm")
    Call<CollectResponseModel> collectApmEvents(@Body Map<String, Object> batch);
}
