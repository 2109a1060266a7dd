package unnamed;

/** Supplies a value on demand, such as the TLS socket factory of the Octopus backend client. */
public interface Provider<T> {
    T get();
}
