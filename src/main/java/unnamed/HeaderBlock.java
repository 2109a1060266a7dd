/*
 * Parses a block header: reads one int into headerValue, then skips three more units of the
 * reader.
 */
package unnamed;

import java.io.IOException;

public class HeaderBlock extends Block {

    public final int headerValue;

    public HeaderBlock(final ByteArrayReader byteReader, Block parent) throws IOException {
        super(parent);

        headerValue = byteReader.readInt();
        byteReader.skip(3);
    }
}
