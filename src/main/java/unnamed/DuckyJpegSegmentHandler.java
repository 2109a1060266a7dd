/*
 * Reads the Ducky block that some JPEG files keep in APPC segments into a DuckyDirectory. Each
 * segment whose first five bytes read "Ducky" is parsed as a run of records: a 16-bit tag, a
 * 16-bit length, then that many bytes, until a tag of 0. Tag 1 is stored as an int, tags 2 and 3
 * as text, and any other tag as raw bytes; other segments are skipped.
 */
package unnamed;

import com.drew.imaging.jpeg.JpegSegmentType;
import com.drew.lang.SequentialByteArrayReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.StringValue;
import com.drew.metadata.photoshop.DuckyDirectory;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DuckyJpegSegmentHandler implements JpegSegmentHandler {
    @Override
    public final List getSegments() {
        return (List) Collections.singletonList(JpegSegmentType.APPC);
    }

    @Override
    public final void readSegment(List list, Metadata metadataCollector, JpegSegmentType jpegSegmentType) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            byte[] segment = (byte[]) it.next();
            // The length check comes first, so segments shorter than five bytes are skipped before
            // any decoding; the prefix is decoded with the platform default charset.
            if (segment.length >= 5 && "Ducky".equals(new String(segment, 0, 5))) {
                SequentialByteArrayReader reader = new SequentialByteArrayReader(segment, 5);
                DuckyDirectory duckyDirectory = new DuckyDirectory();
                // The directory is added before parsing, so a segment that fails partway still
                // leaves its directory and error in the metadata.
                metadataCollector.addDirectory(duckyDirectory);
                try {
                    while (true) {
                        int tag = reader.getUInt16();
                        if (tag == 0) {
                            break;
                        }
                        int length = reader.getUInt16();
                        if (tag == 1) {
                            // Tag 1 must hold exactly one 4-byte value
                            if (length != 4) {
                                duckyDirectory.addError("Unexpected length for the quality tag");
                                break;
                            }
                            duckyDirectory.setInt(tag, reader.getInt32());
                        } else if (tag == 2 || tag == 3) {
                            if (length < 4) {
                                duckyDirectory.addError("Unexpected length for a text tag");
                                break;
                            }
                            // Skip the 4 bytes in front of the text
                            reader.skip(4L);
                            // For a text record of length 10, four bytes are skipped and the
                            // remaining 6 are read as the string.
                            length -= 4;
                            Charset charset = TextCharsets.SEGMENT_TEXT;
                            duckyDirectory.setStringValue(tag, new StringValue(reader.getBytes(length), charset));
                        } else {
                            duckyDirectory.setByteArray(tag, reader.getBytes(length));
                        }
                    }
                } catch (IOException exception) {
                    // A record that runs past the segment end lands here and stops only this
                    // segment; later segments are still read.
                    duckyDirectory.addError(exception.getMessage());
                }
            }
        }
    }
}
