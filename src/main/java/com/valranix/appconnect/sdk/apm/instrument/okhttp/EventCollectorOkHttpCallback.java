/*
 * Reports one OkHttp call's lifecycle to an ApmEventResolver: building the callback reports the
 * start of the request, and whichever callback OkHttp then invokes reports the finish. The finish
 * carries an adapter over the call, with the response on success or the IOException on failure.
 */
package com.valranix.appconnect.sdk.apm.instrument.okhttp;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EventCollectorOkHttpCallback implements Callback {

    private final ApmEventResolver eventResolver;

    public EventCollectorOkHttpCallback(@NonNull ApmEventResolver eventResolver) {
        this.eventResolver = eventResolver;
        // The start is reported at construction, not in either callback, so each instance reports
        // its start before its single finish.
        eventResolver.onRequestStarted();
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        eventResolver.onRequestFinished(
                new OkHttpApmEventResolverAdapter(call, null),
                e
        );
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        eventResolver.onRequestFinished(
                new OkHttpApmEventResolverAdapter(call, response),
                null
        );
    }
}
