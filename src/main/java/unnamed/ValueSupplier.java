package unnamed;

// Interface for a supplier that provides a value of a specific type.
/**
 * Supplies a value of type T each time get is called.
 */
public interface ValueSupplier<T> {

  // Returns the value of type T.
  T get();
}
