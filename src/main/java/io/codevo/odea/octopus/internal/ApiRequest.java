package io.codevo.odea.octopus.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the Octopus backend, and the type its JSON answer is read into. */
public final class ApiRequest<T extends JsonResultListener> {
    public final Class<T> responseType;
    public Method method = Method.GET;
    public String path;
    public String baseUrl;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public Object body;
    public int timeout = NetworkTimeouts.timeoutMillis;
    public int connectTimeout = NetworkTimeouts.timeoutMillis;
    public int readTimeout = NetworkTimeouts.timeoutMillis;
    public boolean followRedirects;
    public boolean cacheEnabled;
    public boolean checkSsl;
    public boolean retryable = true;
    public boolean retryOnFailure = true;
    public int retryCount;

    public ApiRequest(Class<T> responseType) {
        this.responseType = responseType;
    }

    /** The request's URL on the given endpoint. */
    public String buildUrl(String endpoint) {
        String base = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        return base + (path == null ? "" : path);
    }

    @Override
    public String toString() {
        return method.getValue() + " " + path;
    }

    public enum Method {
        GET,
        POST,
        PUT,
        DELETE;

        public String getName() {
            return name();
        }

        public String getValue() {
            return name();
        }
    }
}
