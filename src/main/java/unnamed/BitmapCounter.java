/*
 * Tracks how many bitmaps are registered and their total byte size, with every access taken under
 * the object's lock. release subtracts one bitmap's size and count, and refuses when none are
 * registered or the bitmap is larger than the registered total. releaseCallback runs that
 * bookkeeping and then recycles the bitmap. Both limits must be positive and are fixed at
 * construction.
 */
package unnamed;

import android.graphics.Bitmap;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.imageutils.BitmapUtil;

public final class BitmapCounter {
    public long bytes;
    public int count;
    public final int maxCount;
    public final int maxSize;
    public final ResourceReleaser releaseCallback = new ResourceReleaser() {
        @Override
        public final void release(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            try {
                BitmapCounter.this.release(bitmap);
            } finally {
                // recycle is in finally, so the bitmap is freed even when release rejects it.
                bitmap.recycle();
            }
        }
    };

    public BitmapCounter(int maxCount, int maxSize) {
        Checks.checkArgument(maxCount > 0);
        Checks.checkArgument(maxSize > 0);
        this.maxCount = maxCount;
        this.maxSize = maxSize;
    }

    public final synchronized void release(Bitmap bitmap) {
        int size = BitmapUtil.getSizeInBytes(bitmap);
        // With count at zero, checkState fails before any field changes.
        Checks.checkState(this.count > 0, "No bitmaps registered.");
        boolean fits = false;
        // Example: with 1000 bytes registered, a 400-byte bitmap leaves 600 bytes. A 1200-byte
        // bitmap throws and leaves count and bytes unchanged.
        if (size <= this.bytes) {
            fits = true;
        }
        long sizeInBytes = size;
        if (!fits) {
            throw new IllegalArgumentException(Checks.format("Bitmap size bigger than the total registered size: %d, %d", new Object[]{Integer.valueOf(size), Long.valueOf(this.bytes)}));
        }
        this.bytes -= sizeInBytes;
        this.count--;
    }

    public final synchronized int getCount() {
        return this.count;
    }

    public final synchronized int getMaxCount() {
        return this.maxCount;
    }

    public final synchronized int getMaxSize() {
        return this.maxSize;
    }

    public final synchronized long getBytes() {
        return this.bytes;
    }
}
