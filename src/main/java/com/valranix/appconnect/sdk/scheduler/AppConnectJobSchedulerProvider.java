package com.valranix.appconnect.sdk.scheduler;

import java.util.HashMap;
import java.util.Map;

/** One job scheduler per SDK instance. */
public final class AppConnectJobSchedulerProvider {
    private static final Map<String, AppConnectJobScheduler> SCHEDULERS = new HashMap<>();

    private AppConnectJobSchedulerProvider() {
    }

    public static synchronized AppConnectJobScheduler getJobScheduler(String instanceId) {
        AppConnectJobScheduler scheduler = SCHEDULERS.get(instanceId);
        if (scheduler == null) {
            scheduler = new WorkManagerJobScheduler(instanceId);
            SCHEDULERS.put(instanceId, scheduler);
        }
        return scheduler;
    }
}
