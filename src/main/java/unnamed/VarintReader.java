/*
 * Reads variable-length integers from an ExtractorInput. The position of the highest set bit in
 * the first byte gives the total length, from 1 to 8 bytes, and the remaining bytes follow most
 * significant first. The state field records that the first byte and its length have already been
 * read. If reading the rest throws, state stays 1, so the next call goes straight to reading the
 * remaining bytes.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import java.io.IOException;

public final class VarintReader
{
    public static final long[] VARINT_MASKS;
    public int state;
    public final byte[] buffer;
    public int length;
    
    static {
        // Mask i tests bit 7 - i of the first byte. The first mask that hits, scanning from the
        // top bit, sets the length to i + 1.
        VARINT_MASKS = new long[] { 128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L };
    }
    
    public VarintReader() {
        this.buffer = new byte[8];
    }
    
    public static long decodeVarint(final int n, final byte[] array, final boolean b) {
        long n2 = array[0] & 0xFFL;
        if (b) {
            // Optionally clears the length-marker bit. Example: length 2 with bytes 0x40, 0x05.
            // With clearing, 0x40 & ~0x40 = 0 and the value is 5; without it, the value is 0x4005
            // = 16389.
            n2 &= ~VarintReader.VARINT_MASKS[n - 1];
        }
        for (int i = 1; i < n; ++i) {
            n2 = (n2 << 8 | ((long)array[i] & 0xFFL));
        }
        return n2;
    }
    
    public final long readVarint(final ExtractorInput extractorInput, final boolean b, final boolean b2, final int n) throws IOException {
        final int state = this.state;
        final byte[] buffer = this.buffer;
        if (state == 0) {
            // Returns -1 when the input ends before the first byte; b is passed through as the
            // end-of-input allowance.
            if (!extractorInput.readFully(buffer, 0, 1, b)) {
                return -1L;
            }
            final int n2 = buffer[0] & 0xFF;
            int length = -1;
            for (int i = 0; i < 8; ++i) {
                if ((VarintReader.VARINT_MASKS[i] & (long)n2) != 0x0L) {
                    length = i + 1;
                    break;
                }
            }
            this.length = length;
            if (length == -1) {
                // A zero first byte has no marker bit, so no length can be derived from it.
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        // A length above the caller's maximum n returns -2 after resetting state. The remaining
        // bytes of this integer are left unread.
        if (this.length > n) {
            this.state = 0;
            return -2L;
        }
        if (this.length != 1) {
            extractorInput.readFully(buffer, 1, this.length - 1, false);
        }
        this.state = 0;
        return decodeVarint(this.length, buffer, b2);
    }
}
