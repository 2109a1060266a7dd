package unnamed;

/** Where a JSON stream stands: in the root, an array or an object (type 0, 1, 2), and the index of the entry. */
public abstract class StreamContext {
    public int _type;
    public int _index;
}
