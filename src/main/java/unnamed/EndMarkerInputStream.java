/*
 * Stream wrapper that holds two bytes of look-ahead from the source so it can stop at a pair of
 * zero bytes. While enabled, that pair sets eof and calls signalEof once. While disabled, bulk
 * reads copy the held bytes out and refill them.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class EndMarkerInputStream extends WrappedInputStream
{
    public boolean eof;
    public boolean enabled;
    public int firstByte;
    public int secondByte;

    /**
     * The source must supply two bytes up front, or EOFException is thrown.
     */
    public EndMarkerInputStream(final InputStream in2, final int pending) throws IOException {
        super(in2, pending);
        this.eof = false;
        this.enabled = true;
        this.firstByte = in2.read();
        this.secondByte = in2.read();
        if (this.secondByte < 0) {
            throw new EOFException();
        }
        this.checkEndMarker();
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        this.checkEndMarker();
    }

    public final boolean checkEndMarker() {
        if (!this.eof && this.enabled && this.firstByte == 0 && this.secondByte == 0) {
            this.eof = true;
            this.signalEof(true);
        }
        return this.eof;
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        // Disabled bulk path, taken only when len is at least 3: the held pair fills b[off] and
        // b[off+1] and the source fills the rest. For example, len 10 reads up to 8 bytes and
        // returns that count plus 2.
        if (!this.enabled && len >= 3) {
            if (this.eof) {
                return -1;
            }
            final int read = this.source.read(b, off + 2, len - 2);
            if (read < 0) {
                throw new EOFException();
            }
            b[off] = (byte)this.firstByte;
            b[off + 1] = (byte)this.secondByte;
            this.firstByte = this.source.read();
            this.secondByte = this.source.read();
            if (this.secondByte < 0) {
                throw new EOFException();
            }
            return read + 2;
        }
        else {
            return super.read(b, off, len);
        }
    }

    @Override
    public int read() throws IOException {
        // Each returned byte is the oldest held one, so the marker is checked while its bytes are
        // still held and is never handed out.
        if (this.checkEndMarker()) {
            return -1;
        }
        final int read = this.source.read();
        if (read < 0) {
            throw new EOFException();
        }
        final int n = this.firstByte;
        this.firstByte = this.secondByte;
        this.secondByte = read;
        return n;
    }
}
