package unnamed;

import android.os.IInterface;

/**
 * Lost internal of a bundled library, written from its callers (FaceDetectorService): only the members they use.
 */
public interface RemoteFaceDetector extends IInterface {
}
