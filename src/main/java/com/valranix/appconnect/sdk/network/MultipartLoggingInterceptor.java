/*
 * Network interceptor that logs full request and response bodies through the logger's verbose
 * output. For multipart form-data requests it switches to a second logger that records headers
 * only. Each call picks exactly one of the two HttpLoggingInterceptor instances, based on the
 * request body's content type.
 */
package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.util.logging.Logger;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Wraps {@link HttpLoggingInterceptor} and logs multipart form-data requests
 * with their headers only.
 */
final class MultipartLoggingInterceptor implements Interceptor {

    /**
     * Logging interceptor.
     */
    private final HttpLoggingInterceptor loggingInterceptor;

    /**
     * Logging interceptor for multipart form-data requests, kept at HEADERS level.
     */
    private final HttpLoggingInterceptor multipartLoggingInterceptor;

    /**
     * Constructor.
     *
     * @param logger custom {@link Logger} to print out logs.
     */
    public MultipartLoggingInterceptor(final Logger logger) {
        // Default path: BODY level logs headers and the complete bodies of both request and
        // response.
        loggingInterceptor = new HttpLoggingInterceptor(logger::verbose);
        final HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        loggingInterceptor.setLevel(level);
        // A separate instance means the header-only level never has to be switched on the shared
        // BODY interceptor.
        multipartLoggingInterceptor = new HttpLoggingInterceptor(logger::verbose);
        multipartLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
    }

    @Override
    public final Response intercept(final Interceptor.Chain chain) throws IOException {
        // The body is read from the request as it reaches the network layer, after the application
        // interceptors have run.
        final RequestBody requestBody = chain.request().body();

        // Only the media type multipart/form-data takes the header-only route. A GET with no body,
        // application/json, or multipart/mixed all get full BODY logging.
        if (requestBody == null
                || requestBody.contentType() == null
                || !"multipart".equals(requestBody.contentType().type())
                || !"form-data".equals(requestBody.contentType().subtype())) {
            return loggingInterceptor.intercept(chain);
        }

        /*
         * Multipart form-data requests are logged with headers only,
         * then the previous logging level is restored.
         */
        final HttpLoggingInterceptor.Level originalLoggingLevel = multipartLoggingInterceptor.getLevel();
        final HttpLoggingInterceptor.Level headersLevel = HttpLoggingInterceptor.Level.HEADERS;
        if (headersLevel == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        multipartLoggingInterceptor.setLevel(headersLevel);
        // The multipart interceptor both logs and proceeds the chain, so the response returned
        // here is the real network response.
        final Response response = multipartLoggingInterceptor.intercept(chain);
        if (originalLoggingLevel == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        // The level read before the call is put back, which keeps this instance at whatever level
        // it had before the call.
        multipartLoggingInterceptor.setLevel(originalLoggingLevel);

        return response;
    }
}
