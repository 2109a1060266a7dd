package unnamed;

/** Holds a resource a transformation made. */
public interface ResourceHolder<T> {
}
