/*
 * Parses a header block, then a count and that many pairs of longs from the same buffer, keeping
 * only the second long of each pair as an Entry.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class EntryTable extends HeaderBlock
{
    public final long entryCount;
    public final ArrayList<Entry> entries;

    public EntryTable(ByteArrayReader buffer, HeaderContext context) throws IOException
    {
        super(buffer, context);
        entryCount = buffer.readLong();
        entries = new ArrayList<>();
        // A count of zero or less reads nothing after the count and leaves the list empty.
        for (int i = 0; i < entryCount; i++)
        {
            // The first long of each pair is read only to advance the buffer past it and is
            // discarded.
            buffer.readLong();
            long b = buffer.readLong();
            entries.add(new Entry(b));
        }
    }

    public final class Entry
    {
        public final long value;

        public Entry(long value)
        {
            this.value = value;
        }
    }
}
