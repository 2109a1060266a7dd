package unnamed;

import com.drew.metadata.Directory;
import java.util.HashMap;

public final class PsdHeaderDirectory extends Directory {
    public static final HashMap<Integer, String> TAG_NAMES;

    static {
        HashMap<Integer, String> hashMap = new HashMap<>();
        TAG_NAMES = hashMap;
        // Tags 1 to 4 go in through put4 and tag 5 separately. The map is static and shared by
        // every instance.
        MapUtil.putFour(1, hashMap, "Channel Count", 2, "Image Height", 3, "Image Width", 4, "Bits Per Channel");
        TAG_NAMES.put(Integer.valueOf(5), "Color Mode");
    }

    public PsdHeaderDirectory() {
        setDescriptor(new TagDescriptor(1, this));
    }

    @Override
    public final String getName() {
        return "PSD Header";
    }

    @Override
    public final HashMap<Integer, String> getTagNameMap() {
        // Returns the shared static map itself, so a change made through any instance is seen by
        // all of them.
        return TAG_NAMES;
    }
}
