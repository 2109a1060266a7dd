package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeSchemaWriter): only the members they use.
 */
public abstract class BarcodeLogEvent {
}
