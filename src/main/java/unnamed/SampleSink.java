package unnamed;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

/** Takes the data and the metadata of media samples. */
public interface SampleSink {
    void sampleData(int length, ParsableByteArray data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput.CryptoData cryptoData);
}
