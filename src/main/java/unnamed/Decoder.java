/*
 * Declares a decoder that hands out input buffers, takes queued input, and returns output buffers,
 * with flush and release.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public interface Decoder<I, O, E extends DecoderException> {

    void flush();

    I dequeueInputBuffer() throws E;

    void queueInputBuffer(DecoderInputBuffer buffer) throws DecoderException;

    O dequeueOutputBuffer() throws E;

    void release();
}
