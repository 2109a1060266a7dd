/*
 * Fills a shared static map of ByteBuffers once, when the class is initialized, through a chain of
 * ByteBufferTables.putWrapped calls.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class StaticByteBufferTable {
    /**
     * Keyed by Integer; as with any HashMap, looking up a missing key returns null.
     */
    public static final HashMap<Integer, ByteBuffer> buffers = new HashMap<>();

    static {
        // Each call receives the shared map and the Integer returned by the previous call,
        // starting from 0, so the calls depend on running in this order; the last argument differs
        // on every call.
        Integer id0 = ByteBufferTables.putWrapped(new byte[]{}, buffers, 0, -1);
        Integer id1 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id0, 1);
        Integer id2 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id1, -2);
        Integer id3 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id2, 2);
        Integer id4 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id3, -3);
        Integer id5 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id4, -4);
        Integer id6 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id5, -5);
        Integer id7 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id6, 5);
        Integer id8 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id7, -6);
        Integer id9 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id8, 6);
        Integer id10 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id9, -7);
        Integer id11 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id10, 7);
        Integer id12 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id11, -8);
        Integer id13 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id12, 8);
        Integer id14 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id13, -9);
        Integer id15 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id14, 9);
        Integer id16 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id15, 11);
        Integer id17 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id16, 12);
        Integer id18 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id17, 13);
        Integer id19 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id18, 14);
        Integer id20 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id19, 15);
        Integer id21 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id20, 16);
        Integer id22 = ByteBufferTables.putWrapped(new byte[]{}, buffers, id21, 17);

        // The Integer from the final putWrapped call becomes the key of a direct put, and
        // HashMap.put replaces any entry already stored under that key.
        buffers.put(
            ByteBufferTables.putWrapped(new byte[]{}, buffers, id22, 18),
            ByteBuffer.wrap(new byte[]{}));
    }
}
