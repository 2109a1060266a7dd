package unnamed;

/**
 * Lost internal of Play services measurement (a flag value supplier), written from its callers
 * (ConfigValueSupplier, CommonUtils): only the members they use.
 */
public interface Cacheable {
    default Object get() {
        throw new UnsupportedOperationException();
    }

    default Object getMeasurementValue() {
        throw new UnsupportedOperationException();
    }
}
