package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (the measurement flag suppliers:
 * GeneralUtils2, IbanValidator): only the members they use.
 */
public interface ValueSupplier2 {
    Object get();
}
