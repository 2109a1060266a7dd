package svt.webrtc;

import android.content.Context;

/* Stand-in for the WebRTC Android SDK under the build's package name svt.webrtc (not served by any registry; its
 * native media engine cannot load on the JVM): only the members the SDK calls. It carries descriptions, tracks and
 * sinks as plain objects and moves no media. */
public interface CameraVideoCapturer {
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    interface TorchHandler {
        void onTorchSuccess();

        void onTorchError(String errorDescription);

        void onTorchUnsupported();
    }

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraOpening(String cameraName);

        void onCameraClosed();
    }

    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();

    boolean isScreencast();

    void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName);
}
