package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder extends BufferMetadataDecoder {
    /**
     * Reads two strings and then two longs, in that order. The bytes left between position and
     * limit are copied as the message data.
     */
    public static EventMessage parseEventMessage(ScratchBuffer scratchBuffer) {
        String firstString = scratchBuffer.readString();
        // getClass() throws NullPointerException if readString returned null.
        firstString.getClass();
        String secondString = scratchBuffer.readString();
        secondString.getClass();
        long firstLong = scratchBuffer.readLong();
        long secondLong = scratchBuffer.readLong();
        return new EventMessage(firstString, secondString, firstLong, secondLong, Arrays.copyOfRange(scratchBuffer.data, scratchBuffer.position, scratchBuffer.limit));
    }

    @Override
    public final Metadata decodeBuffer(MetadataSampleBuffer sampleBuffer, ByteBuffer byteBuffer) {
        // Only bytes up to the buffer's limit are parsed. array() requires a buffer backed by an
        // accessible array.
        return new Metadata(parseEventMessage(new ScratchBuffer(byteBuffer.array(), byteBuffer.limit())));
    }
}
