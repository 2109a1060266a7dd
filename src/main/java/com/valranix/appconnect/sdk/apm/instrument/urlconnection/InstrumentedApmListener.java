package com.valranix.appconnect.sdk.apm.instrument.urlconnection;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;
import com.valranix.appconnect.sdk.util.BuildInfoProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Hears one instrumented URL connection start and finish, and hands the call to its resolver once. */
public class InstrumentedApmListener {
    private final ApmEventResolver resolver;
    private final BuildInfoProvider buildInfoProvider;
    private boolean finished;

    public InstrumentedApmListener(ApmEventResolver resolver, BuildInfoProvider buildInfoProvider) {
        this.resolver = resolver;
        this.buildInfoProvider = buildInfoProvider;
    }

    public void onConnectionStarted() {
        resolver.onRequestStarted();
    }

    public synchronized void onConnectionFinished(InstrumentURLConnection connection, ByteArrayOutputStream responseBuffer,
            IOException error) {
        if (finished) {
            return;
        }
        finished = true;
        resolver.onRequestFinished(new UrlConnectionEventResolverAdapter(connection, responseBuffer, buildInfoProvider), error);
    }
}
