package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;

import unnamed.HttpInterceptor;
import unnamed.HttpRequestBody;
import unnamed.HttpResponse;
import unnamed.RealChain;

/**
 * Wraps {@link HttpLoggingInterceptor} and logs multipart form-data requests
 * with their headers only.
 */
final class MultipartLoggingInterceptor implements HttpInterceptor {

    /**
     * Logging interceptor.
     */
    private final HttpLoggingInterceptor loggingInterceptor;

    /**
     * Constructor.
     *
     * @param logger custom {@link Logger} to print out logs.
     */
    public MultipartLoggingInterceptor(final Logger logger) {
        // BODY level by default, so ordinary requests are logged with their bodies.
        loggingInterceptor = new HttpLoggingInterceptor(logger);
        final HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        loggingInterceptor.c = level;
    }

    @Override
    public final HttpResponse intercept(final HttpInterceptor.Chain chain) throws IOException {
        // The chain must be a RealChain; any other implementation fails with ClassCastException.
        final HttpRequestBody requestBody = ((RealChain) chain).request.body;

        // Requests without a body, without a content type, or of any other media type are logged
        // at the current level.
        if (requestBody == null
                || requestBody.contentType() == null
                || !"multipart".equals(requestBody.contentType().type)
                || !"form-data".equals(requestBody.contentType().subtype)) {
            return loggingInterceptor.intercept(chain);
        }

        /*
         * Multipart form-data requests are logged with headers only,
         * then the previous logging level is restored.
         */
        final HttpLoggingInterceptor.Level originalLoggingLevel = loggingInterceptor.c;
        final HttpLoggingInterceptor.Level headersLevel = HttpLoggingInterceptor.Level.HEADERS;
        if (headersLevel == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        // HEADERS level keeps the form parts out of the log for this call.
        loggingInterceptor.c = headersLevel;
        final HttpResponse response = loggingInterceptor.intercept(chain);
        if (originalLoggingLevel == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        loggingInterceptor.c = originalLoggingLevel;

        return response;
    }
}
