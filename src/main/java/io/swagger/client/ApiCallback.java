package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * Receives the outcome of an asynchronous API call, on an OkHttp worker thread.
 *
 * @param <T> the type the response body is parsed into
 */
public interface ApiCallback<T> {

    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

    void onUploadProgress(long bytesWritten, long contentLength, boolean done);

    void onDownloadProgress(long bytesRead, long contentLength, boolean done);
}
