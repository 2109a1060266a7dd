package unnamed;

import java.util.HashMap;

/** Fills a data-binding layout map: four tags, each with its layout id. */
public final class MapPopulator {
    private MapPopulator() {
    }

    public static void putEntries(int id1, HashMap<String, Integer> map, String tag1, int id2, String tag2,
                                  int id3, String tag3, int id4, String tag4) {
        map.put(tag1, id1);
        map.put(tag2, id2);
        map.put(tag3, id3);
        map.put(tag4, id4);
    }
}
