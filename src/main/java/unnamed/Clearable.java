/*
 * Base class that keeps Closeable resources in an insertion-ordered set and tagged objects in a
 * string-keyed map, with a volatile closed flag and an empty onCleared hook for subclasses to
 * override.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class Clearable {
    public final HashMap<String, Object> closeableTags = new HashMap<>();
    public final LinkedHashSet<Closeable> closeables = new LinkedHashSet<>();
    public volatile boolean closed = false;

    /**
     * Objects that are not Closeable, null included, are ignored; an IOException from close is
     * rethrown wrapped in a RuntimeException.
     */
    public static void closeIfCloseable(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void addCloseable(Closeable closeable) {
        LinkedHashSet<Closeable> set = this.closeables;
        // Adds are serialized on the set's own monitor, and a closeable that is already present is
        // stored only once.
        if (set != null) {
            synchronized (set) {
                this.closeables.add(closeable);
            }
        }
    }

    public void onCleared() {
    }

    public Clearable() {
    }

    /**
     * Duplicates in the array collapse into one set entry, keeping the order of first appearance.
     */
    public Clearable(Closeable... closeableArr) {
        this.closeables.addAll(Arrays.asList(closeableArr));
    }
}
