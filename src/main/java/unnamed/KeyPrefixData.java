/*
 * Wraps a byte array, giving the base class a copy of its first 25 bytes while getEncoded returns
 * the whole original array.
 */
package unnamed;

import java.util.Arrays;

public final class KeyPrefixData extends BaseByteArray {

    public final byte[] data;

    public KeyPrefixData(byte[] segmentA) {
        super(Arrays.copyOfRange(segmentA, 0, 25));
        data = segmentA;
    }

    @Override
    public final byte[] getEncoded() {
        return data;
    }
}
