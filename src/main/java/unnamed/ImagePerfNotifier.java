package unnamed;

/** Told of image request status and visibility changes. */
public interface ImagePerfNotifier {
}
