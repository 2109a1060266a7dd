package unnamed;

import com.google.android.exoplayer2.ParserException;

public interface ExtractorSink
{
    /**
     * Bad format data is reported by throwing ParserException.
     */
    void onFormat(final ScratchBuffer p0) throws ParserException;

    void writeSample(final int size, final long timeUs);

    void flush();

    void bindTrack(final ExtractorOutput output, final PayloadReader.TrackInfo trackInfo);

    void endTracks();
}
