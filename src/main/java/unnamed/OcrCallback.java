package unnamed;

/**
 * A pending card-scan result held by MainActivity.
 */
public interface OcrCallback {
}
