package unnamed;

import java.util.HashMap;

/** Puts four id/name pairs into a tag name map. */
public final class MapUtil {
    private MapUtil() {
    }

    public static void putFour(int id1, HashMap<Integer, String> map, String name1, int id2, String name2, int id3, String name3, int id4, String name4) {
        map.put(id1, name1);
        map.put(id2, name2);
        map.put(id3, name3);
        map.put(id4, name4);
    }
}
