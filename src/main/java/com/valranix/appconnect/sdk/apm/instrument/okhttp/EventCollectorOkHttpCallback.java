package com.valranix.appconnect.sdk.apm.instrument.okhttp;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;

import java.io.IOException;

import unnamed.i10;
import unnamed.p10;
import unnamed.ss4;

/**
 * Reports one call's outcome to the resolver. Create one instance per call.
 */
public class EventCollectorOkHttpCallback implements p10 {

    private final ApmEventResolver eventResolver;

    public EventCollectorOkHttpCallback(@NonNull ApmEventResolver eventResolver) {
        this.eventResolver = eventResolver;
        // Constructing the callback marks the request as started, so build it only when the call
        // is dispatched.
        eventResolver.onRequestStarted();
    }

    @Override
    public void onFailure(@NonNull i10 call, @NonNull IOException e) {
        // A failure has no response, so duration, status and response size come out null.
        eventResolver.onRequestFinished(
                new OkHttpApmEventResolverAdapter(call, null),
                e
        );
    }

    @Override
    public void onResponse(@NonNull i10 call, @NonNull ss4 response) {
        eventResolver.onRequestFinished(
                new OkHttpApmEventResolverAdapter(call, response),
                null
        );
    }
}
