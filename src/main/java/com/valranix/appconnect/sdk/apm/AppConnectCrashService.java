package com.valranix.appconnect.sdk.apm;

import com.valranix.appconnect.sdk.network.models.CollectResponseModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppConnectCrashService {
    @POST("collector/collect/crash")
    Call<CollectResponseModel> collectCrashes(@Body Map<String, Object> batch);
}
