package unnamed;

import com.drew.metadata.Directory;

/** A directory holding the tags of a JPEG component. */
public abstract class JpegComponentDirectory extends Directory {
}
