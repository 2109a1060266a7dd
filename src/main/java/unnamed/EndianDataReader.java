/*
 * Decodes fixed-width integers, byte runs and text from a byte source that subclasses supply
 * through readByte, readBytes and skipBytes. The public bigEndian flag starts true and decides,
 * for every multi-byte read, whether the first byte read is the most or the least significant.
 * Every read consumes its bytes in order from the same source, so calls must follow the layout of
 * the data.
 */
package unnamed;

import java.io.IOException;

public abstract class EndianDataReader {
    public boolean bigEndian;

    public EndianDataReader() {
        this.bigEndian = true;
    }

    public abstract byte readByte() throws IOException;

    public abstract byte[] readBytes(final int p0) throws IOException;

    public final short readShort() throws IOException {
        int first;
        int second;
        if (this.bigEndian) {
            // The high byte keeps its sign extension above bit 8, and the low byte is masked to
            // 0..255 so its sign cannot leak into the high bits. Example: 0x12, 0x34 gives 0x1234;
            // 0xFF, 0x01 gives 0xFF01, which is -255 after the short cast.
            first = (short)this.readByte() << 8 & ~0xFF;
            second = (short)this.readByte() & 0xFF;
        }
        else {
            first = (short)this.readByte() & 0xFF;
            second = (short)this.readByte() << 8 & ~0xFF;
        }
        return (short)(first | second);
    }

    public final short readUnsignedByte() throws IOException {
        // Masking removes sign extension, so the result lies in 0..255; byte -1 returns 255.
        return (short)(this.readByte() & 0xFF);
    }

    public final int readInt() throws IOException {
        final boolean bigEndian = this.bigEndian;
        final byte byte1 = this.readByte();
        int n;
        int n2;
        if (bigEndian) {
            // Big-endian: the first byte is the most significant, so 0x01, 0x02, 0x03, 0x04 gives
            // 0x01020304. Each byte is masked into its own 8-bit slot so a negative byte cannot
            // set other bits.
            n = ((byte1 << 24 & 0xFF000000) | (this.readByte() << 16 & 0xFF0000) | (this.readByte() << 8 & 0xFF00));
            n2 = (this.readByte() & 0xFF);
        }
        else {
            // Little-endian: the first byte is the least significant, so the same four bytes give
            // 0x04030201.
            n = (byte1 & 0xFF | (0xFF00 & this.readByte() << 8) | (0xFF0000 & this.readByte() << 16));
            n2 = (0xFF000000 & this.readByte() << 24);
        }
        return n | n2;
    }

    public final long readUnsignedInt() throws IOException {
        if (this.bigEndian) {
            // The value is assembled in a long, so results from 0x80000000 up stay positive; 0xFF
            // four times gives 4294967295 rather than -1.
            return ((long)this.readByte() << 24 & 0xFF000000L) | ((long)this.readByte() << 16 & 0xFF0000L) | ((long)this.readByte() << 8 & 0xFF00L) | ((long)this.readByte() & 0xFFL);
        }
        return (0xFFL & (long)this.readByte()) | (0xFF00L & (long)this.readByte() << 8) | (0xFF0000L & (long)this.readByte() << 16) | (0xFF000000L & (long)this.readByte() << 24);
    }

    public final long readLong() throws IOException {
        if (this.bigEndian) {
            // Each byte is widened to long before shifting, because an int shift by 32 or more
            // would wrap instead of moving the bits into the upper half.
            return ((long)this.readByte() << 56 & 0xFF00000000000000L) | ((long)this.readByte() << 48 & 0xFF000000000000L) | ((long)this.readByte() << 40 & 0xFF0000000000L) | ((long)this.readByte() << 32 & 0xFF00000000L) | ((long)this.readByte() << 24 & 0xFF000000L) | ((long)this.readByte() << 16 & 0xFF0000L) | ((long)this.readByte() << 8 & 0xFF00L) | ((long)this.readByte() & 0xFFL);
        }
        return (0xFFL & (long)this.readByte()) | (0xFF00L & (long)this.readByte() << 8) | (0xFF0000L & (long)this.readByte() << 16) | (0xFF000000L & (long)this.readByte() << 24) | (0xFF00000000L & (long)this.readByte() << 32) | (0xFF0000000000L & (long)this.readByte() << 40) | (0xFF000000000000L & (long)this.readByte() << 48) | (0xFF00000000000000L & (long)this.readByte() << 56);
    }

    public final int readUnsignedShort() throws IOException {
        int first;
        int second;
        if (this.bigEndian) {
            // The high byte is masked to 0xFF00, so the result lies in 0..65535; 0xFF, 0xFE gives
            // 65534.
            first = (this.readByte() << 8 & 0xFF00);
            second = (this.readByte() & 0xFF);
        }
        else {
            first = (this.readByte() & 0xFF);
            second = (0xFF00 & this.readByte() << 8);
        }
        return first | second;
    }

    /**
     * Reads up to n bytes and stops at the first zero byte, which is consumed but not returned. If
     * no zero appears within n bytes, the full n-byte array is returned. Otherwise a trimmed copy
     * is returned: 'a', 'b', 0 with n = 5 gives a 2-byte array and leaves the source just past the
     * zero. n = 0 reads nothing and returns an empty array.
     */
    public final byte[] readNullTerminatedBytes(final int n) throws IOException {
        final byte[] array = new byte[n];
        int n2;
        for (n2 = 0; n2 < n && (array[n2] = this.readByte()) != 0; ++n2) {}
        byte[] array2;
        if (n2 == n) {
            array2 = array;
        }
        else {
            final byte[] array3 = new byte[n2];
            if (n2 > 0) {
                System.arraycopy(array, 0, array3, 0, n2);
            }
            array2 = array3;
        }
        return array2;
    }

    public final String readString(final int n) throws IOException {
        // No charset is passed to the String constructor, so the bytes are decoded with the
        // platform default charset.
        return new String(this.readBytes(n));
    }

    public abstract void skipBytes(final long p0) throws IOException;
}
