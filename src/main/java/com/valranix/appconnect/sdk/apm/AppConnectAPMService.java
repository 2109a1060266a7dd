package com.valranix.appconnect.sdk.apm;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppConnectAPMService {
    @POST("collector/collect/apm")
    Call<ResponseBody> collectApmEvents(@Body Map<String, Object> batch);
}
