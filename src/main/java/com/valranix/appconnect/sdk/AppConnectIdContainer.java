package com.valranix.appconnect.sdk;

import java.util.HashSet;
import java.util.Set;

/** The ids of the views the app marked sensitive: their labels are not captured. */
public final class AppConnectIdContainer {
    private final Set<Integer> sensitiveIds = new HashSet<>();

    public synchronized void add(int id) {
        sensitiveIds.add(id);
    }

    public synchronized boolean contains(int id) {
        return sensitiveIds.contains(id);
    }
}
