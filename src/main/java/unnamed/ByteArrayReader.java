package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (EntryTable, HeaderBlock, ImageHeaderDecoder): only the members they use.
 */
public abstract class ByteArrayReader {
    public abstract int readInt();

    public abstract String readLength();

    public abstract long readLong();

    public abstract int readShort();

    public abstract String readString(Object p0);

    public void skip(int p0) {
    }

    public void skip(long p0) {
    }
}
