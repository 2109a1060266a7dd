/*
 * Parses one image header record: createRecord builds an ImageHeader, which reads its fields in a
 * fixed order from the reader's current position.
 */
package unnamed;

import java.io.IOException;

public final class ImageHeaderDecoder extends RecordParser<ImageHeaderDecoder.ImageHeader> {
    @Override
    public final ParsedRecord createRecord(ByteArrayReader byteArrayReader) throws IOException {
        return new ImageHeader(byteArrayReader);
    }

    public ImageHeaderDecoder(ByteArrayReader byteArrayReader, MemoryArena memoryArena) throws IOException {
        super(byteArrayReader, memoryArena);
    }

    /**
     * As an inner class, each ImageHeader needs an enclosing ImageHeaderDecoder instance.
     */
    public final class ImageHeader extends ParsedRecord {
        public final String label;
        public final int width;
        public final int height;
        public final int[] dimensions;
        public final long position;
        public final int format;
        public final int[] channels;
        public final int flags;

        public ImageHeader(ByteArrayReader byteArrayReader) throws IOException {
            // Reads must keep this order and the skips between them, since each field starts where
            // the previous read ended; after position 8 bytes are skipped, after format 1 then 2
            // more, and the label's length is read just before its characters.
            super(byteArrayReader);
            this.width = byteArrayReader.readShort();
            this.height = byteArrayReader.readShort();
            this.dimensions = new int[]{byteArrayReader.readInt(), byteArrayReader.readInt(), byteArrayReader.readInt()};
            this.position = byteArrayReader.readLong();
            byteArrayReader.skip(8L);
            this.flags = byteArrayReader.readInt();
            this.format = byteArrayReader.readInt();
            byteArrayReader.skip(1L);
            byteArrayReader.skip(2L);
            this.channels = new int[]{byteArrayReader.readInt(), byteArrayReader.readInt(), byteArrayReader.readInt()};
            this.label = byteArrayReader.readString(byteArrayReader.readLength());
        }
    }
}
