package unnamed;

/** An image request listener that does nothing at any stage unless a subclass says otherwise. */
public abstract class BaseImageRequestListener implements ImageRequestListener {
    public void onSubmit(String id, Object callerContext, Extras extras) {
    }

    public void onFinalImageSet(String id, Object imageInfo, Extras extras) {
    }

    public void onFailure(String id, Throwable throwable, Extras extras) {
    }

    public void onRelease(String id, Extras extras) {
    }
}
