// Stand-in for HMS Core's com.huawei.hms.aaid.HmsInstanceId (Huawei's repository is not served). A
// device without HMS Core: the AAID task fails and a token request throws, as HMS does there.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.aaid.entity.AAIDResult;
import com.huawei.hms.common.ApiException;

import unnamed.OnFailureListener;
import unnamed.OnSuccessListener;
import unnamed.Task;

public class HmsInstanceId {
    /** HMS's status code for a device without HMS Core. */
    public static final int HMS_CORE_NOT_FOUND = 907135000;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public Task<AAIDResult> getAAID() {
        final ApiException error = new ApiException(HMS_CORE_NOT_FOUND, "HMS Core is not installed");
        return new Task<AAIDResult>() {
            @Override
            public Task<AAIDResult> addOnSuccessListener(OnSuccessListener listener) {
                return this;
            }

            @Override
            public Task<AAIDResult> addOnFailureListener(OnFailureListener listener) {
                listener.onFailure(error);
                return this;
            }
        };
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_NOT_FOUND, "HMS Core is not installed");
    }
}
