/*
 * Process-wide registry that maps string keys to RegistryEntry objects and is created lazily by
 * double-checked locking. Entries can be released all at once or by name prefix; releasing calls
 * release() on each entry but leaves it in the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ObjectRegistry {

    /**
     * Volatile so that the unsynchronized first check in getInstance never sees a partly built
     * instance.
     */
    public static volatile ObjectRegistry instance;

    public final Map<String, RegistryEntry> registry = new HashMap<>();

    public static ObjectRegistry getInstance() {
        if (instance == null) {
            synchronized (ObjectRegistry.class) {
                if (instance == null) {
                    instance = new ObjectRegistry();
                }
            }
        }

        return instance;
    }

    /**
     * A duplicate key replaces the earlier entry without releasing it, and the new entry is
     * returned.
     */
    public RegistryEntry register(String key, RegistryEntry entry) {
        registry.put(key, entry);
        return entry;
    }

    public boolean contains(String key) {
        return registry.containsKey(key);
    }

    public RegistryEntry get(String key) {
        return registry.get(key);
    }

    public void releaseAll() {
        for (RegistryEntry entry : registry.values()) {
            entry.release();
        }
    }

    // Releases every entry whose name starts with the decoded prefix.
    public void releaseByPrefix() {
        for (RegistryEntry entry : registry.values()) {
            String name = entry.getName();
            ApiConstants constants = ApiConstantsHolder.constants;
            // The prefix is decoded again for each entry on every pass.
            if (name.startsWith((String) StringUtils.decodeObject(constants.encodedPrefix, constants.shift))) {
                entry.release();
            }
        }
    }
}
