package unnamed;

import java.util.HashSet;

/**
 * inUse is guarded by this, and the free list by its own lock. The two locks are never held at the
 * same time.
 */
public abstract class ObjectPool<T> {

    public final HashSet inUse;
    public final GroupedList<T> freeList;

    public ObjectPool() {
        this.inUse = new HashSet();
        this.freeList = new GroupedList<>();
    }

    public final void untrack(Object obj) {
        if (obj != null) {
            synchronized (this) {
                this.inUse.remove(obj);
            }
        }
    }

    public final T obtain() {
        GroupedList<T> list = this.freeList;
        Object obj;
        synchronized (list) {
            GroupedList.Entry<T> entry = list.last;
            if (entry == null) {
                obj = null;
            } else {
                // Takes the newest value from the last group. A group left empty is unlinked and
                // removed from entries, so no empty group remains.
                obj = entry.values.pollLast();
                if (entry.values.isEmpty()) {
                    list.unlink(entry);
                    list.entries.remove(entry.key);
                }
            }
        }
        untrack(obj);
        // Returns null when no free object is available.
        return (T) obj;
    }
}
