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

    /** The output lines of a shell command (the Octopus process check's ps), or null when it cannot run. */
    public static java.util.List<String> readLines(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            java.util.List<String> lines = new java.util.ArrayList<>();
            try (java.io.BufferedReader reader = new java.io.BufferedReader(
                    new java.io.InputStreamReader(process.getInputStream()))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    lines.add(line);
                }
            }
            return lines;
        } catch (Exception e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
