package unnamed;

// Interface for a supplier that provides a value of a specific type.
public interface ValueSupplier<V> {

  // Returns the value of type V.
  V get();
}
