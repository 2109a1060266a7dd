/*
 * Reads a variable-length integer whose first byte's leading zero bits give the number of bytes
 * that follow, and adds the bytes consumed to bytesRead.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.io.IOException;

public final class VarintReader2 {

    public final ParsableByteArray buffer = new ParsableByteArray(8);
    public int bytesRead;

    // The position of the first set bit in the first byte gives the count of following bytes
    public final long readVarLong(ExtractorInput input) throws IOException {
        input.readFully(this.buffer.getData(), 0, 1, false);
        int i = this.buffer.getData()[0] & 255;
        if (i == 0) {
            // A zero first byte has no marker bit; Long.MIN_VALUE signals this case, and bytesRead
            // is not advanced.
            return Long.MIN_VALUE;
        }
        int i2 = 128;
        int i3 = 0;
        while ((i & i2) == 0) {
            i2 >>= 1;
            i3++;
        }
        // Clears the marker bit before the following bytes are appended. A first byte 0x41 means
        // one more byte and a start value of 1; a next byte 0x23 then gives 291.
        int i4 = i & (i2 ^ -1);
        input.readFully(this.buffer.getData(), 1, i3, false);
        for (int i5 = 0; i5 < i3; i5++) {
            i4 = (i4 << 8) + (this.buffer.getData()[i5 + 1] & 255);
        }
        this.bytesRead += i3 + 1;
        return (long) i4;
    }
}
