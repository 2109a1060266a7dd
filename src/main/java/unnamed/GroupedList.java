package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ObjectPool): only the members they use.
 */
public class GroupedList<T> {
    public java.util.Map<Object, Object> entries;
    public GroupedList.Entry<T> last;

    public void unlink(Entry<T> p0) {
    }

    public static abstract class Entry<T> {
        public Object key;
        public java.util.Deque<T> values;
    }
}
