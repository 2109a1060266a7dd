package unnamed;

/** Takes the status and visibility changes of image requests. */
public abstract class ImagePerfNotifierImpl implements ImagePerfNotifier {
    public abstract void updateStatus(ImagePerfState state, int status);

    public abstract void updateVisibility(ImagePerfState state, int visibility);
}
