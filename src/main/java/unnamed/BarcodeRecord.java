package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeEncoder): only the members they use.
 */
public class BarcodeRecord {
}
