package com.valranix.appconnect.sdk.core.event.retentionpolicy;

import com.valranix.appconnect.sdk.db.AppConnectDataDBI;

/** What a dispatcher drops from its store before it sends: records kept too long or too many. */
public interface RetentionPolicy<T> {
    void apply(AppConnectDataDBI<T> database);
}
