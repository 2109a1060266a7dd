package io.codevo.odea.octopus.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The Octopus SDK's store of the apps it loaded, by key, written from its caller (SessionResetter, which clears it). */
public final class AppListLoader {
    public final Map<String, Object> appsByKey = new ConcurrentHashMap<>();
}
