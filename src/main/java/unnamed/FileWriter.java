package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (IntSparseArray, ZonedDateTimeBase, FallbackImageProducer, ProcessStateCollector): only the members they use.
 */
public final class FileWriter {
    public static final int[] EMPTY_KEYS = new int[0];
    public static final Object[] EMPTY_VALUES = new Object[0];

    private FileWriter() {
    }

    /** Index of key among the first size sorted keys, or the one-complement of where it would go. */
    public static int binarySearch(int size, int key, int[] keys) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int value = keys[mid];
            if (value < key) {
                lo = mid + 1;
            } else if (value > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    public static int compareLongs(long a, long b) {
        return Long.compare(a, b);
    }
}
