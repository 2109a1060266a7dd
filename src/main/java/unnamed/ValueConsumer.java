package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ResultDelivery): only the members they use.
 */
public abstract class ValueConsumer<T> {
    public void accept(T p0) {
    }
}
