package unnamed;

import java.io.IOException;

/**
 * Lost internal of a bundled library, written from its callers (ImageHeaderDecoder): only the members they use.
 */
public abstract class RecordParser<T> {
    public RecordParser(ByteArrayReader p0, MemoryArena p1) {
    }

    public abstract ParsedRecord createRecord(ByteArrayReader p0) throws IOException;
}
