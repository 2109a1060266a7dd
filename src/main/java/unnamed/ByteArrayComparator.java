/*
 * Orders byte arrays by length first, shorter first, then by the first differing byte.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    @Override
    public final int compare(final Object o, final Object o2) {
        final byte[] array = (byte[])o;
        final byte[] array2 = (byte[])o2;
        if (array.length != array2.length) {
            return array.length - array2.length;
        }
        for (int i = 0; i < array.length; ++i) {
            final byte b = array[i];
            final byte b2 = array2[i];
            if (b != b2) {
                // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01 (1).
                return b - b2;
            }
        }
        return 0;
    }
}
