/*
 * Walks the SEI messages in a buffer, reading each message's type and size. It hands the body of
 * messages that match one fixed header pattern to consumePayload, which writes the same run of
 * 3-byte units to every SampleSink. consumeSei always moves the buffer to the end of each message
 * itself, so consumePayload need not read the whole message. A size that runs past the limit skips
 * straight to the buffer's end.
 */
package unnamed;

import android.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class SeiParser {
    public static void consumeSei(long timeUs, ParsableByteArray buffer, SampleSink[] outputs) {
        while (true) {
            int limit = buffer.limit();
            int start = buffer.getPosition();
            // A type byte and a size byte need at least two bytes, so the loop ends with one byte
            // or fewer left; for example, limit 10 at position 9 returns.
            if (limit - start <= 1) {
                return;
            }
            // Payload type and size are each encoded as a run of 0xFF bytes plus a final byte.
            int payloadType = 0;
            while (true) {
                if (buffer.limit() - buffer.getPosition() == 0) {
                    // When the buffer runs out mid-type, the size loop that follows finds no bytes
                    // either, so the size becomes -1 and the message is treated as malformed
                    // below.
                    payloadType = -1;
                    break;
                }
                int value = buffer.readUnsignedByte();
                // For example, bytes FF FF 04 sum to 255 + 255 + 4 = 514.
                payloadType += value;
                if (value != 255) {
                    break;
                }
            }
            int payloadSize = 0;
            while (true) {
                if (buffer.limit() - buffer.getPosition() == 0) {
                    payloadSize = -1;
                    break;
                }
                int value = buffer.readUnsignedByte();
                payloadSize += value;
                if (value != 255) {
                    break;
                }
            }
            int payloadStart = buffer.getPosition();
            int nextPosition = payloadStart + payloadSize;
            // Jumping to the limit makes the next pass of the loop return at the length check.
            if (payloadSize == -1 || payloadSize > buffer.limit() - payloadStart) {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPosition = buffer.limit();
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = buffer.readUnsignedByte();
                int providerCode = buffer.readUnsignedShort();
                // The 4-byte identifier is present only for provider 49; other providers leave it
                // 0, and it is only compared for 49.
                int userIdentifier = providerCode == 49 ? buffer.readInt() : 0;
                int userDataTypeCode = buffer.readUnsignedByte();
                if (providerCode == 47) {
                    // Provider 47 carries one extra byte before the payload, which is skipped
                    // here.
                    buffer.skipBytes(1);
                }
                boolean isCaptionPayload = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                if (providerCode == 49) {
                    isCaptionPayload &= userIdentifier == 1195456820;
                }
                if (isCaptionPayload) {
                    consumePayload(timeUs, buffer, outputs);
                }
            }
            // This runs whether or not consumePayload ran or how much it read.
            buffer.setPosition(nextPosition);
        }
    }

    public static void consumePayload(long timeUs, ParsableByteArray buffer, SampleSink[] outputs) {
        int header = buffer.readUnsignedByte();
        // When bit 64 of the header is clear, nothing is written to any output.
        if ((header & 64) == 0) {
            return;
        }
        buffer.skipBytes(1);
        // The low five bits give a count of 3-byte units. For example, header 0x45 gives 5 * 3 =
        // 15 bytes, and the largest is 31 * 3 = 93.
        int sampleLength = (header & 31) * 3;
        int sampleStart = buffer.getPosition();
        for (SampleSink output : outputs) {
            // Each output reads from the same start, so every sink receives identical bytes.
            buffer.setPosition(sampleStart);
            output.sampleData(sampleLength, buffer);
            // Metadata uses the length just written, with the fixed arguments 1, 0 and null.
            output.sampleMetadata(timeUs, 1, sampleLength, 0, null);
        }
    }
}
