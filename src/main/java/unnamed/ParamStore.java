package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The fraud SDK's session parameters (user, company); callers lock it while writing.
 */
public final class ParamStore {
    public final Map<String, String> values = new HashMap<>();
    public final Map<String, Boolean> persistent = new HashMap<>();

    public void put(String key, String value, boolean persist) {
        values.put(key, value);
        persistent.put(key, persist);
    }
}
