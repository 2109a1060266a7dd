package unnamed;

import com.drew.metadata.TagDescriptor;
import com.drew.metadata.jpeg.HuffmanTablesDirectory;

/**
 * Provides human-readable string representations of tag values stored in a <code>HuffmanTablesDirectory</code>.
 */
public final class HuffmanTablesDescriptor extends TagDescriptor<HuffmanTablesDirectory>
{
    public HuffmanTablesDescriptor(HuffmanTablesDirectory directory)
    {
        super(directory);
    }

    @Override
    public final String getDescription(int tagType)
    {
        switch (tagType) {
            case 1: {
                final Integer value = _directory.getInteger(1);
                // Returns null when absent. A count of 1 gives "1 Huffman table" and 4 gives "4
                // Huffman tables".
                return value == null ? null : (value + (value == 1 ? " Huffman table" : " Huffman tables"));
            }
            default:
                return super.getDescription(tagType);
        }
    }
}
