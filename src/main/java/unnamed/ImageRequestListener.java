package unnamed;

/** Told of the stages of an image request. */
public interface ImageRequestListener {
    /** Extra data that comes with a stage. */
    final class Extras {
    }
}
