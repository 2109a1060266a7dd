package com.valranix.appconnect.sdk.core.event.retentionpolicy;

import com.valranix.appconnect.sdk.db.AppConnectDataDBI;

/** Keeps every record until it is sent. */
public class NoOpRetentionPolicy<T> implements RetentionPolicy<T> {
    @Override
    public void apply(AppConnectDataDBI<T> database) {
    }
}
