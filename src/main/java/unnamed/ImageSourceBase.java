package unnamed;

/** Base of the decoded images the image pipeline hands out. */
public abstract class ImageSourceBase {
}
