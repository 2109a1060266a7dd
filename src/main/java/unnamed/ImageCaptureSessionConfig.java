package unnamed;

import android.util.Size;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.SessionConfig;

public final class ImageCaptureSessionConfig implements SessionConfig.c_2 {
    public final ImageCapture imageCapture;
    public final String cameraId;
    public final androidx.camera.core.impl.j_2 config;
    public final Size resolution;

    public ImageCaptureSessionConfig(ImageCapture imageCapture, String str, androidx.camera.core.impl.j_2 j_2, Size size) {
        this.imageCapture = imageCapture;
        this.cameraId = str;
        this.config = j_2;
        this.resolution = size;
    }

    @Override
    public final void a() {
        // y() always runs. The rest happens only when j(cameraId) holds.
        ImageCapture imageCapture = this.imageCapture;
        imageCapture.y();
        String str = this.cameraId;
        if (imageCapture.j(str)) {
            // The new result is stored in A first, then its b() is passed to x, so both refer to
            // the same object.
            imageCapture.x((imageCapture.A = imageCapture.z(str, this.config, this.resolution)).b());
            imageCapture.m();
        }
    }
}
