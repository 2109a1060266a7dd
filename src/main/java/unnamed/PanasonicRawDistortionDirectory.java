package unnamed;

import com.drew.metadata.Directory;
import java.util.HashMap;

public final class PanasonicRawDistortionDirectory extends Directory
{
    /**
     * Maps tag id to display name for ids 2, 4, 5, 7, 8, 9, 11 and 12. It is shared by every
     * instance and returned directly by getTagNames.
     */
    public static final HashMap<Integer, String> TAG_NAMES = new HashMap();

    static {
        MapUtil.putFour(2, TAG_NAMES, "Distortion Param 2", 4, "Distortion Param 4", 5, "Distortion Scale", 7, "Distortion Correction");
        MapUtil.putFour(8, TAG_NAMES, "Distortion Param 8", 9, "Distortion Param 9", 11, "Distortion Param 11", 12, "Distortion N");
    }

    public PanasonicRawDistortionDirectory()
    {
        setDescriptor(new PanasonicRawDistortionDescriptor(this));
    }

    @Override
    public final String getName()
    {
        return "PanasonicRaw DistortionInfo";
    }

    @Override
    public final HashMap<Integer, String> getTagNameMap()
    {
        return TAG_NAMES;
    }
}
