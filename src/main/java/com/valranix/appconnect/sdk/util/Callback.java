package com.valranix.appconnect.sdk.util;

/**
 * Receives the result of an asynchronous SDK call.
 */
public interface Callback<T> {
    void onComplete(T result);
}
