package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes ASN.1 values in DER form (tag, length, content) to a stream. Lost internal, written from its
 * callers (OctetStringValue): only the members they use.
 */
public class Asn1Writer {
    public final OutputStream out;

    public Asn1Writer(OutputStream out) {
        this.out = out;
    }

    public void write(int tag, byte[] content) throws IOException {
        out.write(tag);
        int length = content.length;
        if (length < 128) {
            out.write(length);
        } else {
            int count = Asn1Length.lengthOf(length) - 1;
            out.write(0x80 | count);
            for (int i = count - 1; i >= 0; i--) {
                out.write(length >>> (8 * i));
            }
        }
        out.write(content);
    }
}
