package unnamed;

/** A list-like sequence of values (a lost name). */
public interface f85<T> {
}
