package unnamed;

/** What is known of one image request for performance logging. */
public final class ImagePerfState {
    public Object callerContext;
    public ImageDetails imageInfo;
    public int status = -1;

    public void reset() {
        callerContext = null;
        imageInfo = null;
        status = -1;
    }
}
