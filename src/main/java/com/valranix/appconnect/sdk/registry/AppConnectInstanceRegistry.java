package com.valranix.appconnect.sdk.registry;

import com.valranix.appconnect.sdk.AppConnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The started SDK instances by instance id, so that jobs, receivers and services that Android
 * starts on their own find the instance they work for.
 */
public final class AppConnectInstanceRegistry {
    private static final AppConnectInstanceRegistry REGISTRY = new AppConnectInstanceRegistry();

    private final Map<String, AppConnect> instances = new LinkedHashMap<>();

    private AppConnectInstanceRegistry() {
    }

    public static AppConnectInstanceRegistry getRegistry() {
        return REGISTRY;
    }

    public synchronized void register(String instanceId, AppConnect appConnect) {
        instances.put(instanceId, appConnect);
    }

    public synchronized AppConnect get(String instanceId) {
        return instanceId == null ? null : instances.get(instanceId);
    }

    public synchronized Collection<AppConnect> getAll() {
        return new ArrayList<>(instances.values());
    }
}
