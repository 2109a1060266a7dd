package unnamed;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.torletor.idverify.camera.CameraFragment;

/**
 * Hands each analysis frame to the fragment's processor. The first frame after a new analysis
 * use case tells the overlay the image size (width and height swapped for a rotated frame) and
 * whether it is mirrored (front lens, 0).
 */
public final class FrameAnalyzer implements ImageAnalysis.Analyzer {
    public final CameraFragment fragment;

    public FrameAnalyzer(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void analyze(ImageProxy image) {
        if (fragment.analyzerBound) {
            boolean flipped = fragment.lensFacing == 0;
            int rotation = image.getImageInfo().getRotationDegrees();
            if (rotation == 0 || rotation == 180) {
                fragment.graphicOverlay.setImageSourceInfo(image.getWidth(), image.getHeight(), flipped);
            } else {
                fragment.graphicOverlay.setImageSourceInfo(image.getHeight(), image.getWidth(), flipped);
            }
            fragment.analyzerBound = false;
        }
        fragment.imageProcessor.analyze(image, fragment.graphicOverlay, String.valueOf(fragment.state));
    }
}
