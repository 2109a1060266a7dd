package com.valranix.appconnect.sdk.apm.instrument.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

import unnamed.i10;
import unnamed.p10;
import unnamed.ss4;

/**
 * Passes each result to every listener first, then to the optional delegate.
 */
public class ListenableOkHttpCallback implements p10 {

    private final p10 delegate;
    private final List<p10> listeners;

    /**
     * The list is stored as given, not copied, so addListener changes the caller's list.
     */
    public ListenableOkHttpCallback(@Nullable p10 delegate, @NonNull List<p10> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    public void addListener(@NonNull p10 listener) {
        listeners.add(listener);
    }

    @Override
    public void onFailure(@NonNull i10 call, @NonNull IOException e) {
        // If a listener throws, the remaining listeners and the delegate are skipped.
        for (p10 callback : listeners) {
            callback.onFailure(call, e);
        }

        if (delegate != null) {
            delegate.onFailure(call, e);
        }
    }

    @Override
    public void onResponse(@NonNull i10 call, @NonNull ss4 response) throws IOException {
        // An IOException from a listener here means the delegate never sees the response.
        for (p10 callback : listeners) {
            callback.onResponse(call, response);
        }

        if (delegate != null) {
            delegate.onResponse(call, response);
        }
    }
}
