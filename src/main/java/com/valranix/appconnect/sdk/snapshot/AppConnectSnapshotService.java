package com.valranix.appconnect.sdk.snapshot;

import com.valranix.appconnect.sdk.network.snapshot.CollectSnapshotsResponseModel;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/** Server API for screenshots: one screenshot a request, as a multipart part. */
public interface AppConnectSnapshotService {
    @Multipart
    @POST("collector/collect/snapshot")
    Call<CollectSnapshotsResponseModel> collectSnapshots(@Query("name") String name, @Part MultipartBody.Part screenshot);
}
