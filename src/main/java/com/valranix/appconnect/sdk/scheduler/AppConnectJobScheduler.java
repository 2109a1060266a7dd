package com.valranix.appconnect.sdk.scheduler;

import com.valranix.appconnect.sdk.util.Callback;

import java.util.UUID;

/** Runs the SDK's background jobs. */
public interface AppConnectJobScheduler {
    void schedule(Job job, Callback<UUID> callback);

    void cancelByTag(String tag);

    void cancelByUniqueName(String uniqueName);
}
