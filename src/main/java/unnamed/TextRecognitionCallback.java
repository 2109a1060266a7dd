package unnamed;

/**
 * A pending text-recognition result held by MainActivity.
 */
public interface TextRecognitionCallback {
}
