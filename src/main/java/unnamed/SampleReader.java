package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;

/**
 * Track output that reads and discards all sample data.
 */
public final class SampleReader implements TrackSink {

    /**
     * One 4096-byte buffer is reused for every read and then discarded.
     */
    public final byte[] buffer = new byte[4096];

    @Override
    public final int read(DataReader input, int length, boolean allowEndOfInput) throws IOException {
        return readIntoBuffer(input, length, allowEndOfInput);
    }

    public final int readIntoBuffer(DataReader input, int length, boolean allowEndOfInput) throws IOException {
        int bytesRead;
        // A read returns at most 4096 bytes: a request for 10000 reads 4096 or fewer.
        bytesRead = input.read(buffer, 0, Math.min(buffer.length, length));
        if (bytesRead == -1) {
            // End of input yields -1 only when allowed; otherwise it is an EOFException.
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return bytesRead;
    }

    /**
     * Sample bytes are skipped without copying. Metadata and format are ignored.
     */
    @Override
    public final void sampleData(int length, ParsableByteArray scratch) {
        scratch.skipBytes(length);
    }

    @Override
    public final void skipData(ParsableByteArray scratch, int length) {
        scratch.skipBytes(length);
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput.CryptoData cryptoData) {

    }

    @Override
    public final void format(Format format) {
    }
}
