package com.valranix.appconnect.sdk.core.event;

/**
 * One HTTP call that the app observed, for APM.
 */
public class HttpCallAttributes extends AttributeBuilder<HttpCallAttributes> {
    public HttpCallAttributes(String url, String method, int statusCode, long duration, boolean success) {
        put("url", url);
        put("method", method);
        put("statusCode", statusCode);
        put("duration", duration);
        put("success", success);
    }

    public void setRequestPayloadSize(long size) {
        put("requestPayloadSize", size);
    }

    public void setResponsePayloadSize(long size) {
        put("responsePayloadSize", size);
    }

    public void setErrorType(String errorType) {
        put("errorType", errorType);
    }

    public void setErrorCode(String errorCode) {
        put("errorCode", errorCode);
    }

    public void setErrorMessage(String errorMessage) {
        put("errorMessage", errorMessage);
    }
}
