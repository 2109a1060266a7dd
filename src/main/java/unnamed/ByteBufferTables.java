package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Lost internal of a bundled library, written from its callers (StaticByteBufferTable): only the members they use.
 */
public abstract class ByteBufferTables {
    public static Integer putWrapped(byte[] p0, HashMap<Integer,ByteBuffer> p1, Integer p2, int p3) {
        throw new UnsupportedOperationException();
    }

    public static Integer putWrapped(byte[] p0, HashMap<Integer,ByteBuffer> p1, int p2, int p3) {
        throw new UnsupportedOperationException();
    }
}
