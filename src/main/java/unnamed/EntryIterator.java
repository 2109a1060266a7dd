package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Walks the owner's list entries in order, then the overflow map entries. index is the position of
 * the last list entry returned, starting at -1.
 */
public final class EntryIterator implements Iterator {
    public int index;

    public final ObservableMap owner;
    public boolean nextCalled;
    public Iterator mapIterator;

    public EntryIterator(ObservableMap observableMap) {
        this.owner = observableMap;
        this.index = -1;
    }

    // Lazily created iterator over the overflow map entries.
    public final Iterator getMapIterator() {
        if (this.mapIterator == null) {
            this.mapIterator = this.owner.map.entrySet().iterator();
        }
        return this.mapIterator;
    }

    @Override
    public final boolean hasNext() {
        if (this.index + 1 < this.owner.entries.size()
                || (!this.owner.map.isEmpty() && getMapIterator().hasNext())) {
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        this.nextCalled = true;
        this.index++;
        if (this.index < this.owner.entries.size()) {
            return (Map.Entry) this.owner.entries.get(this.index);
        }
        return (Map.Entry) getMapIterator().next();
    }

    @Override
    public final void remove() {
        // Only one remove() is allowed per next(). A second call throws until next() runs again.
        if (this.nextCalled) {
            this.nextCalled = false;
            this.owner.checkMutable();
            if (this.index < this.owner.entries.size()) {
                ObservableMap observableMap = this.owner;
                int i = this.index;
                // Step back before removing, so the next call to next() returns the entry that
                // moves into the freed slot.
                this.index = i - 1;
                observableMap.removeEntryAt(i);
                return;
            }
            getMapIterator().remove();
            return;
        }
        throw new IllegalStateException("remove() was called before next()");
    }
}
