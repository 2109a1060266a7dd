/*
 * Decodes an ExoPlayer emsg metadata sample into a single EventMessage. The sample is read as two
 * null-terminated strings, then two longs, then all remaining bytes as the message data.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import com.google.android.exoplayer2.util.ParsableByteArray;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder extends SimpleMetadataDecoder {
    public static EventMessage parseEventMessage(ParsableByteArray scratchBuffer) {
        String firstString = scratchBuffer.readNullTerminatedString();
        // getClass() acts as a null check: readNullTerminatedString gives null when no bytes are
        // left, so a truncated sample throws NullPointerException here.
        firstString.getClass();
        String secondString = scratchBuffer.readNullTerminatedString();
        secondString.getClass();
        long firstLong = scratchBuffer.readLong();
        long secondLong = scratchBuffer.readLong();
        // The data is copied from the current position up to the limit; for example, a 40-byte
        // sample whose header ends at byte 30 yields 10 data bytes.
        return new EventMessage(firstString, secondString, firstLong, secondLong, Arrays.copyOfRange(scratchBuffer.getData(), scratchBuffer.getPosition(), scratchBuffer.limit()));
    }

    @Override
    protected final Metadata decode(MetadataInputBuffer sampleBuffer, ByteBuffer byteBuffer) {
        // Parses the buffer's backing array from index 0 up to its limit, so the buffer must be
        // array-backed, because array() throws for a direct buffer.
        return new Metadata(parseEventMessage(new ParsableByteArray(byteBuffer.array(), byteBuffer.limit())));
    }
}
