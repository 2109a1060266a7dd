package com.valranix.appconnect.sdk.network.error;

import com.squareup.moshi.Json;

/**
 * The error part of a server answer.
 */
public class AppConnectServerError {
    @Json(name = "code")
    private String code;
    @Json(name = "message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
