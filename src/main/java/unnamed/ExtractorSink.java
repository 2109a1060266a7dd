/*
 * Contract for a reader that is bound through a track id generator to ExtractorOutput tracks and
 * is then fed format data as a ParsableByteArray and samples by size with microsecond times.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

public interface ExtractorSink
{
    void onFormat(final ParsableByteArray p0) throws ParserException;

    void writeSample(final int size, final long timeUs);

    void flush();

    void bindTrack(final ExtractorOutput output, final TsPayloadReader.TrackIdGenerator trackInfo);

    void endTracks();
}
