/*
 * Holds a concurrent map from ThrowableReference keys to lists of throwables, with a reference
 * queue for Throwable references.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ExceptionCache {
    public ExceptionCache() {
        // Initial capacity 16, load factor 0.75 and an estimated 10 concurrently updating threads.
        this.exceptions = new ConcurrentHashMap<>(16, 0.75f, 10);
        this.referenceQueue = new ReferenceQueue<>();
    }
    public final ConcurrentHashMap<ThrowableReference, List<Throwable>> exceptions;
    public final ReferenceQueue<Throwable> referenceQueue;
}
