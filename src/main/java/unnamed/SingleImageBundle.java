/*
 * Image bundle holding exactly one camera image, keyed by the capture id read from the image's tag
 * bundle under the given tag key.
 */
package unnamed;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import java.util.Collections;
import java.util.List;

public final class SingleImageBundle implements ImageBundle {

    public final int captureId;
    public final ImageProxy imageProxy;

    public SingleImageBundle(ImageProxy imageProxy, String captureTag) {
        ImageInfo imageInfo = imageProxy.getImageInfo();

        if (imageInfo == null) {
            throw new IllegalArgumentException("ImageProxy has no associated ImageInfo");
        }
        // The cast requires the tag's value to be an Integer; any other type throws
        // ClassCastException.
        final Integer id = (Integer) imageInfo.getTagBundle().getTag(captureTag);

        if (id == null) {
            throw new IllegalArgumentException("ImageProxy has no associated tag");
        }
        this.captureId = id.intValue();
        this.imageProxy = imageProxy;
    }

    @Override
    public final List<Integer> getCaptureIds() {
        return Collections.singletonList(this.captureId);
    }

    @Override
    public final PendingResult<ImageProxy> getImageProxy(int captureId) {
        // A mismatched id yields a failed result rather than an exception: for a bundle with id 7,
        // asking for 3 returns the failure.
        if (captureId != this.captureId) {
            return new ImmediateResults.Failed<>(new IllegalArgumentException("Capture id does not exist in the bundle"));
        }
        return ResultFutures.immediate(this.imageProxy);
    }
}
