package unnamed;

import java.util.HashMap;

/** Maps written as key, value, key, value ... */
public final class ConstantsFactory {
    private ConstantsFactory() { }

    public static HashMap<String, String> hashMapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
