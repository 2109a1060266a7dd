/*
 * A provider that returns null on every get call.
 */
package unnamed;

public final class NullSupplier implements Provider2 {
    @Override
    public final Object get() {
        return null;
    }
}
