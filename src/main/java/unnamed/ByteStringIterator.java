/*
 * Walks the bytes of a zzbb value in index order, boxing each zzj result as a Byte. The end index
 * is read once from size() at construction, and remove is not supported.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzbb;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteStringIterator implements Iterator {
    public final int limit;
    public int position;
    public final zzbb bytes;

    public ByteStringIterator(zzbb byteString) {
        this.bytes = byteString;
        this.position = 0;
        this.limit = byteString.size();
    }

    @Override
    public final Object next() {
        // An IndexOutOfBoundsException from zzj is rethrown as the NoSuchElementException that the
        // Iterator contract expects.
        try {
            zzbb byteString = this.bytes;
            int index = this.position;
            this.position = index + 1;
            return Byte.valueOf(byteString.zzj(index));
        } catch (IndexOutOfBoundsException e) {
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

}
