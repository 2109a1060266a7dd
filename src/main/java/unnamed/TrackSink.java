package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.io.IOException;

/** A sample sink of one track that also reads sample data from an input and takes the track's format. */
public interface TrackSink extends SampleSink {
    int read(DataReader input, int length, boolean allowEndOfInput) throws IOException;

    void skipData(ParsableByteArray data, int length);

    void format(Format format);
}
