/*
 * Callback holding a VideoCapture, a camera id and a size. When invoked through a(), it calls
 * j(cameraId) on the capture and, only if that returns true, calls A(size, cameraId) and then m().
 */
package unnamed;

import android.util.Size;

import androidx.camera.core.VideoCapture;
import androidx.camera.core.impl.SessionConfig;

public final class StartVideoCaptureTask implements SessionConfig.c_2 {

    public final VideoCapture capture;
    public final String cameraId;
    public final Size size;

    public StartVideoCaptureTask(VideoCapture capture, String cameraId, Size size){
        this.capture = capture;
        this.cameraId = cameraId;
        this.size = size;
    }

    @Override
    public final void a() {
        VideoCapture videoCapture = this.capture;
        String cameraId = this.cameraId;
        Size size = this.size;
        if (videoCapture.j(cameraId)) {
            videoCapture.A(size, cameraId);
            videoCapture.m();
        }
    }

}
