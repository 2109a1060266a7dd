package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ActivityResumeCallback, BarcodeScannerCreatorProxy, FaceDetectorService): only the members they use.
 */
public class ActivityRef<T> {
    public final T value;

    public ActivityRef(T value) {
        this.value = value;
    }
}
