package unnamed;

import java.util.HashMap;

/** Builds the string maps of event parameters sent to JS. */
public final class EventParams {
    private EventParams() {
    }

    public static HashMap<String, String> of(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
