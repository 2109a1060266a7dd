package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * A call that failed: no answer (code 0), an answer outside 2xx, or a body that does not parse.
 */
public class ApiException extends Exception {

    private final int code;
    private final Map<String, List<String>> responseHeaders;

    public ApiException(String message, Throwable cause, int code, Map<String, List<String>> responseHeaders) {
        super(message, cause);
        this.code = code;
        this.responseHeaders = responseHeaders;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }
}
