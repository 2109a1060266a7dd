package com.valranix.appconnect.sdk.util;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A map from each key to a set of values.
 */
public final class SetMap<K, V> {
    private final LinkedHashMap<K, Set<V>> map = new LinkedHashMap<>();

    public void put(K key, V value) {
        map.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(value);
    }

    public Set<V> get(K key) {
        Set<V> values = map.get(key);
        return values == null ? new LinkedHashSet<>() : values;
    }

    public Set<K> getKeySet() {
        return map.keySet();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }
}
