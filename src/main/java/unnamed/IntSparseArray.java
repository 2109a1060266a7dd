/*
 * Maps int keys to values. Keys stay sorted in one int array, with their values at the same index
 * in a parallel array, so lookups are a FileWriter.binarySearch over the first size slots. put
 * inserts at the complemented search result and shifts later entries right. append skips the
 * search when the key is above every stored key. Both grow storage with the same rounding, and a
 * slot holding TOMBSTONE reads as absent in get and can be reused by put.
 */
package unnamed;

public final class IntSparseArray<E> implements Cloneable {
    /**
     * Marker for an emptied slot; get and put test for it by identity.
     */
    public static final Object TOMBSTONE = new Object();
    /**
     * Ascending over indices 0 to size-1; slots past size are spare capacity.
     */
    public int[] keys;
    public int size;
    public Object[] values;

    public IntSparseArray() {
        // A request for 10 gives 13 slots: 10*4=40, the first (1<<bit)-12 that is at least 40 is
        // 52, and 52/4=13.
        this(10);
    }

    public final void append(int key, E value) {
        int count = this.size;
        // Fast path only when the map is empty or the key exceeds the last key, which keeps the
        // order without a search; equal or smaller keys go through put.
        if (count == 0 || key > this.keys[count - 1]) {
            if (count >= this.keys.length) {
                // Needs count+1 slots, times 4, rounded up to the first (1<<bit)-12 with bit from
                // 4 to 31, then divided by 4. For example, count 13 gives 56, which rounds to 116,
                // so 29 slots. If no bound fits, the unrounded figure is kept.
                int capacity = (count + 1) * 4;
                for (int bit = 4; bit < 32; bit++) {
                    int one = 1;
                    if (capacity <= (one << bit) - 12) {
                        capacity = (one << bit) - 12;
                        break;
                    }
                }
                int length = capacity / 4;
                int[] newKeys = new int[length];
                Object[] newValues = new Object[length];
                int[] oldKeys = this.keys;
                // The new length is at least count+1, so the whole old arrays fit.
                System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
                Object[] oldValues = this.values;
                System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
                this.keys = newKeys;
                this.values = newValues;
            }
            this.keys[count] = key;
            this.values[count] = value;
            this.size = count + 1;
            return;
        }
        put(key, value);
    }

    @Override
    public final IntSparseArray<E> clone() {
        try {
            // super.clone copies size and the array references; cloning the arrays gives the copy
            // its own storage, but the stored values are shared.
            IntSparseArray<E> copy = (IntSparseArray) super.clone();
            copy.keys = (int[]) this.keys.clone();
            copy.values = (Object[]) this.values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final Object get(int key, Integer valueIfKeyNotFound) {
        int index = FileWriter.binarySearch(this.size, key, this.keys);
        // A miss (negative index) and a TOMBSTONE slot both return the caller's default.
        return (index < 0 || this.values[index] == TOMBSTONE) ? valueIfKeyNotFound : this.values[index];
    }

    public final void put(int key, E value) {
        int index = FileWriter.binarySearch(this.size, key, this.keys);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // The complement of a negative search result is taken as the insertion point, so -3
        // becomes 2.
        int insertAt = ~index;
        // A tombstone at the insertion point inside the used range is overwritten in place; order
        // holds because the key lies between its neighbours, and size does not change.
        if (insertAt < this.size && this.values[insertAt] == TOMBSTONE) {
            this.keys[insertAt] = key;
            this.values[insertAt] = value;
            return;
        }
        if (this.size >= this.keys.length) {
            int capacity = (this.size + 1) * 4;
            for (int bit = 4; bit < 32; bit++) {
                int one = 1;
                if (capacity <= (one << bit) - 12) {
                    capacity = (one << bit) - 12;
                    break;
                }
            }
            int length = capacity / 4;
            int[] newKeys = new int[length];
            Object[] newValues = new Object[length];
            int[] oldKeys = this.keys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        // Opens a gap by shifting entries from insertAt one slot right; skipped when inserting at
        // the end.
        if (this.size - insertAt != 0) {
            int[] currentKeys = this.keys;
            System.arraycopy(currentKeys, insertAt, currentKeys, insertAt + 1, this.size - insertAt);
            Object[] currentValues = this.values;
            System.arraycopy(currentValues, insertAt, currentValues, insertAt + 1, this.size - insertAt);
        }
        this.keys[insertAt] = key;
        this.values[insertAt] = value;
        this.size++;
    }

    public final int getSize() {
        return this.size;
    }

    public final E valueAt(int index) {
        return (E) this.values[index];
    }

    @Override
    public final String toString() {
        int count = this.size;
        if (count <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(count * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[i]);
            sb.append('=');
            Object value = this.values[i];
            // A value that is this map prints as (this Map) instead of recursing into toString.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public IntSparseArray(int initialCapacity) {
        int[] newKeys;
        Object[] newValues;
        // Capacity 0 shares FileWriter's empty arrays. The first insert then grows to 1 slot,
        // since 4 rounds to 4 and 4/4=1.
        if (initialCapacity != 0) {
            // Same rounding as growth: for example, 3 asks for 12, which rounds to 20, giving 5
            // slots.
            int capacity = initialCapacity * 4;
            int bit = 4;
            while (true) {
                if (bit >= 32) {
                    break;
                }
                int candidate = (1 << bit) - 12;
                if (capacity <= candidate) {
                    capacity = candidate;
                    break;
                }
                bit++;
            }
            int length = capacity / 4;
            newKeys = new int[length];
            newValues = new Object[length];
        } else {
            newKeys = FileWriter.EMPTY_KEYS;
            newValues = FileWriter.EMPTY_VALUES;
        }
        this.keys = newKeys;
        this.values = newValues;
    }
}
