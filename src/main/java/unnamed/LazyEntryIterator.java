/*
 * Iterates map entries, wrapping each entry whose value is a LazyValue in a LazyValueEntry and
 * passing every other entry through unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class LazyEntryIterator<K> implements Iterator {
    public final Iterator<Map.Entry<K, Object>> entries;

    public LazyEntryIterator(Iterator<Map.Entry<K, Object>> entries) {
        this.entries = entries;
    }

    @Override
    public final boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = entries.next();
        if (entry.getValue() instanceof LazyValue) {
            // Entries holding lazily parsed values are wrapped.
            return new LazyValueEntry<>(entry);
        } else {
            return entry;
        }
    }

    @Override
    public final void remove() {
        // Delegates directly, so it follows the wrapped iterator's removal rules.
        entries.remove();
    }
}
