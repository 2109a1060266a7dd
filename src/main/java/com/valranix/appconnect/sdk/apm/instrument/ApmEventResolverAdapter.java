package com.valranix.appconnect.sdk.apm.instrument;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** What one instrumented HTTP client tells of one finished call; null where it cannot tell. */
public interface ApmEventResolverAdapter {
    Long getDuration();

    String getRequestMethod();

    Long getRequestPayloadSize();

    InputStream getResponseBody();

    Long getResponsePayloadSize();

    Integer getStatusCode() throws IOException;

    URL getURL();
}
