package com.valranix.appconnect.sdk.network;

import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.network.error.AppConnectServerError;

import com.squareup.moshi.Json;

/**
 * Base class to extend response body in safe way.
 */
@NullSafe
public abstract class BaseResponseModel {

    /**
     * Error reference field to report error.
     */
    @Json(name = "error")
    private AppConnectServerError error;

    /**
     * Success status on response.
     */
    @Json(name = "success")
    private boolean success;

    /**
     * Returns error if present.
     *
     * @return null if error does not present. Otherwise, returns {@link AppConnectServerError}.
     */
    @Nullable
    public AppConnectServerError getError() {
        // Null when the response has no error object; error and success are read independently, so
        // both may be present.
        return error;
    }

    /**
     * Returns success state of api call.
     *
     * @return success state of API call.
     */
    public boolean isSuccess() {
        // A primitive field, so it stays false when the body has no success key.
        return success;
    }
}
