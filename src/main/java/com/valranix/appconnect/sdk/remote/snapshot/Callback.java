package com.valranix.appconnect.sdk.remote.snapshot;

/** The outcome of a snapshot step: a result, or a failure. */
public interface Callback<T> {
    void onSuccess(T result);

    void onFail();
}
