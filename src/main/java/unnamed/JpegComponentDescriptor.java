package unnamed;

import com.drew.metadata.TagDescriptor;

/**
 * Provides human-readable string representations of tag values stored in a <code>JpegComponentDirectory</code>.
 */
public final class JpegComponentDescriptor extends TagDescriptor<JpegComponentDirectory> {
    public JpegComponentDescriptor(JpegComponentDirectory directory) {
        super(directory);
    }


    @Override
    public final String getDescription(int tagType)
    {
        // Tag 0 is returned as plain digits; tag 3 maps 0, 1 and 2 to the three names below. A
        // missing value gives null.
        switch (tagType) {
            case 0: {
                Integer value = _directory.getInteger(0);
                return value == null ? null : value == 100 ? "100" : Integer.toString(value);
            }
            case 3: {
                return getIndexedDescription(3, 0,
                        "Unknown (RGB or CMYK)",
                        "YCbCr",
                        "YCCK");
            }
            // All other tags use the inherited description.
            default: {
                return super.getDescription(tagType);
            }
        }
    }
}
