/*
 * A metadata-extractor Directory for Samsung makernote tags. The static tagNameMap, filled once at
 * class load, maps tag numbers to display names, and getTagNameMap hands that same shared map to
 * every instance. The constructor installs a SamsungTagDescriptor bound to this directory, and
 * getName reports the fixed directory name.
 */
package unnamed;

import com.drew.metadata.Directory;
import java.util.HashMap;

public final class SamsungMakernoteDirectory extends Directory {

    /**
     * Shared by all instances and mutable, so any entry added through getTagNameMap is visible to
     * every directory.
     */
    public static final HashMap<Integer, String> tagNameMap;

    static {
        HashMap<Integer, String> oDescriptorMap = new HashMap<>();
        tagNameMap = oDescriptorMap;
        oDescriptorMap.put(Integer.valueOf(1), "Maker Note Version");
        tagNameMap.put(Integer.valueOf(2), "Device Type");
        tagNameMap.put(Integer.valueOf(3), "Model Id");
        tagNameMap.put(Integer.valueOf(67), "Camera Temperature");
        tagNameMap.put(Integer.valueOf(256), "Face Detect");
        tagNameMap.put(Integer.valueOf(288), "Face Recognition");
        tagNameMap.put(Integer.valueOf(291), "Face Name");
        // 0xA001 is 40961 in decimal, well above the other tag numbers.
        tagNameMap.put(Integer.valueOf(0xA001), "Firmware Name");
    }

    public SamsungMakernoteDirectory() {
        this.setDescriptor(new SamsungTagDescriptor(this));
    }

    @Override
    public final String getName() {
        return "Samsung Makernote";
    }
    
    @Override
    public final HashMap<Integer, String> getTagNameMap() {
        return tagNameMap;
    }
    
}
