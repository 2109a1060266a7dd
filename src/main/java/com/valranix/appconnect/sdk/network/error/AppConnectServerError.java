package com.valranix.appconnect.sdk.network.error;

import com.squareup.moshi.Json;

/**
 * An error that the server reported, or that the client made from an unusable answer (code -1).
 */
public class AppConnectServerError extends Exception {
    @Json(name = "code")
    private final int code;
    @Json(name = "message")
    private final String errorMessage;

    public AppConnectServerError(int code, String message) {
        super(message);
        this.code = code;
        this.errorMessage = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }
}
