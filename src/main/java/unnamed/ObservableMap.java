package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (EntryIterator, ImmutableListMap): only the members they use.
 */
public abstract class ObservableMap {
    public final java.util.List entries;
    public java.util.Map map = new java.util.TreeMap();
    public boolean immutable;

    public ObservableMap(int capacity) {
        entries = new java.util.ArrayList(capacity);
    }

    public void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public Object removeEntryAt(int index) {
        return entries.remove(index);
    }

    public int getNumArrayEntries() {
        return entries.size();
    }

    public java.util.Map.Entry getArrayEntryAt(int index) {
        return (java.util.Map.Entry) entries.get(index);
    }

    public Iterable getOverflowEntries() {
        return map.entrySet();
    }

    public void makeImmutable() {
        immutable = true;
    }
}
