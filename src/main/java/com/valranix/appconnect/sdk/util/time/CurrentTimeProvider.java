package com.valranix.appconnect.sdk.util.time;

/** The current time in milliseconds. */
public interface CurrentTimeProvider {
    long currentTimeMillis();
}
