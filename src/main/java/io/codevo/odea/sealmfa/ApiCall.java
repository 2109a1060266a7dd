package io.codevo.odea.sealmfa;

import java.util.List;
import java.util.Map;

/** A call to the Seal server: what is sent, and what came back. */
public final class ApiCall {
    private ApiCall() {
    }

    public static final class Request {
        public String method;
        public String path;
        public String body;
        public String timestamp;
        public String requestId;
    }

    public static final class Response {
        public final int code;
        public final String body;
        public final Map<String, List<String>> headers;

        public Response(int code, String body, Map<String, List<String>> headers) {
            this.code = code;
            this.body = body;
            this.headers = headers;
        }
    }
}
