package unnamed;

/** Lost internal of a bundled library, written from its caller (ByteUtils.compareUnsigned): number comparison. */
public final class Comparisons {
    private Comparisons() {
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }
}
