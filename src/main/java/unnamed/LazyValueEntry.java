package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (LazyEntryIterator): only the members they use.
 */
public final class LazyValueEntry<K> implements java.util.Map.Entry<K, Object> {
    public final java.util.Map.Entry<K, Object> entry;

    public LazyValueEntry(java.util.Map.Entry<K, Object> entry) {
        this.entry = entry;
    }

    @Override
    public K getKey() {
        return entry.getKey();
    }

    @Override
    public Object getValue() {
        return entry.getValue();
    }

    @Override
    public Object setValue(Object value) {
        return entry.setValue(value);
    }
}
