package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (the measurement flag suppliers:
 * GeneralUtils2, IbanValidator, FlagSupplier2, ByteArrayConverter): only the members they use; the
 * suppliers name its one method get or zza, the converter apply.
 */
public interface ValueSupplier2 {
    default Object get() {
        throw new UnsupportedOperationException();
    }

    default Object zza() {
        throw new UnsupportedOperationException();
    }

    default Object apply(Object input) {
        throw new UnsupportedOperationException();
    }

    /** The name GeneralUtils gives the supplier's method. */
    default Object fetchConfig() {
        throw new UnsupportedOperationException();
    }
}
