package com.valranix.appconnect.sdk.util.subscription;

/**
 * Receives each value that a subscription publishes.
 */
public interface Subscriber<T> {
    void onNext(T value);
}
