package com.valranix.appconnect.sdk.core.event;

/**
 * One call that failed before an HTTP answer came, for APM.
 */
public class NetworkErrorAttributes extends AttributeBuilder<NetworkErrorAttributes> {
    public NetworkErrorAttributes(String url, String method, long duration, String type, String exception) {
        put("url", url);
        put("method", method);
        put("duration", duration);
        put("type", type);
        put("exception", exception);
    }

    public void setMessage(String message) {
        put("message", message);
    }
}
