/*
 * Declares a segment-list getter and a call that reads segments of one JpegSegmentType into
 * Metadata.
 */
package unnamed;

import com.drew.imaging.jpeg.JpegSegmentType;
import com.drew.metadata.Metadata;

import java.util.List;

public interface JpegSegmentHandler {
    List getSegments();
    void readSegment(List dstList, Metadata metadataCollector, JpegSegmentType segmentType);
}
