package unnamed;

/**
 * One of the Octopus SDK's hidden constants. The encoded text is lost, so each holds a marker in the
 * code's "$ID$" style; every accessor hands it back undecoded.
 */
public final class HiddenValue<T> implements LazyValue {
    public final T value;

    public HiddenValue(T value) {
        this.value = value;
    }

    public T deserialize() {
        return value;
    }

    @Override
    public T get() {
        return value;
    }

    public T getValue() {
        return value;
    }
}
