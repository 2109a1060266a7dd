package unnamed;

/** The details of a loaded image. */
public interface ImageDetails {
}
