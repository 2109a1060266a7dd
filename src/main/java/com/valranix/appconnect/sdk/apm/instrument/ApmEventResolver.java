package com.valranix.appconnect.sdk.apm.instrument;

import com.valranix.appconnect.sdk.apm.APMClient;
import com.valranix.appconnect.sdk.core.event.HttpCallAttributes;
import com.valranix.appconnect.sdk.core.event.NetworkErrorAttributes;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.io.IOException;

/**
 * Turns one instrumented call into an APM event: an HTTP call when an answer came, a network error
 * when the call failed before one. The duration is the client's own where it tells one, else the
 * time from {@link #onRequestStarted()} to {@link #onRequestFinished}.
 */
public class ApmEventResolver {
    private final APMClient apmClient;
    private final Logger logger;
    private long startedAt;

    public ApmEventResolver(APMClient apmClient, Logger logger) {
        this.apmClient = apmClient;
        this.logger = logger;
    }

    public void onRequestStarted() {
        startedAt = System.currentTimeMillis();
    }

    public void onRequestFinished(ApmEventResolverAdapter adapter, Exception error) {
        try {
            Long duration = adapter.getDuration();
            long took = duration != null ? duration : System.currentTimeMillis() - startedAt;
            String url = adapter.getURL().toString();
            String method = adapter.getRequestMethod();
            if (error != null) {
                NetworkErrorAttributes attributes = new NetworkErrorAttributes(url, method, took,
                        error.getClass().getSimpleName(), error.getClass().getName());
                attributes.setMessage(error.getMessage());
                apmClient.collectNetworkErrorEvent(attributes);
                return;
            }
            Integer status = adapter.getStatusCode();
            int code = status == null ? -1 : status;
            HttpCallAttributes attributes = new HttpCallAttributes(url, method, code, took, code >= 200 && code < 400);
            Long requestSize = adapter.getRequestPayloadSize();
            if (requestSize != null) {
                attributes.setRequestPayloadSize(requestSize);
            }
            Long responseSize = adapter.getResponsePayloadSize();
            if (responseSize != null) {
                attributes.setResponsePayloadSize(responseSize);
            }
            apmClient.collectHttpCallEvent(attributes);
        } catch (IOException | RuntimeException e) {
            logger.error("Could not resolve the APM event of a call", e);
        }
    }
}
