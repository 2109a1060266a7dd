/*
 * Passes one OkHttp result on to several callbacks. Each listener gets onFailure or onResponse
 * first, in list order, and then the optional delegate gets it. The list is kept as passed, so
 * addListener changes the caller's own list, and that list must support add.
 */
package com.valranix.appconnect.sdk.apm.instrument.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ListenableOkHttpCallback implements Callback {

    private final Callback delegate;
    private final List<Callback> listeners;

    public ListenableOkHttpCallback(@Nullable Callback delegate, @NonNull List<Callback> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    public void addListener(@NonNull Callback listener) {
        listeners.add(listener);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        for (Callback callback : listeners) {
            callback.onFailure(call, e);
        }

        // The delegate may be null, so a call can be observed by its listeners alone.
        if (delegate != null) {
            delegate.onFailure(call, e);
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // A listener that throws stops this loop, and the later listeners and the delegate are
        // then not called.
        for (Callback callback : listeners) {
            callback.onResponse(call, response);
        }

        if (delegate != null) {
            delegate.onResponse(call, response);
        }
    }
}
