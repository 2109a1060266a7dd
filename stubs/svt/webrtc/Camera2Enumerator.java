package svt.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for the WebRTC Android SDK under the build's package name svt.webrtc (not served by any registry; its
 * native media engine cannot load on the JVM): only the members the SDK calls. It carries descriptions, tracks and
 * sinks as plain objects and moves no media. */
public class Camera2Enumerator {
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public String[] getDeviceNames() {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    private CameraCharacteristics characteristics(String deviceName) {
        try {
            return cameraManager.getCameraCharacteristics(deviceName);
        } catch (CameraAccessException | IllegalArgumentException e) {
            return null;
        }
    }

    public boolean isFrontFacing(String deviceName) {
        CameraCharacteristics c = characteristics(deviceName);
        Integer facing = c == null ? null : c.get(CameraCharacteristics.LENS_FACING);
        return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
    }

    public boolean hasTorch(String deviceName) {
        CameraCharacteristics c = characteristics(deviceName);
        Boolean flash = c == null ? null : c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        return flash != null && flash;
    }

    /** The YUV output sizes of the camera, as "WxH". */
    public List<String> getSupportedFormats(String deviceName) {
        List<String> formats = new ArrayList<>();
        CameraCharacteristics c = deviceName == null ? null : characteristics(deviceName);
        StreamConfigurationMap map = c == null ? null : c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map != null) {
            for (Size size : map.getOutputSizes(android.graphics.ImageFormat.YUV_420_888)) {
                formats.add(size.getWidth() + "x" + size.getHeight());
            }
        }
        return formats;
    }

    /** A capturer of the named camera; it opens no device and captures no frames. */
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            String camera = deviceName;
            CapturerObserver observer;

            @Override
            public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver capturerObserver) {
                observer = capturerObserver;
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
                if (observer != null) {
                    observer.onCapturerStarted(true);
                }
            }

            @Override
            public void stopCapture() {
                if (observer != null) {
                    observer.onCapturerStopped();
                }
            }

            @Override
            public void dispose() {
            }

            @Override
            public boolean isScreencast() {
                return false;
            }

            @Override
            public void switchCamera(CameraSwitchHandler handler, String cameraName) {
                camera = cameraName;
                if (handler != null) {
                    handler.onCameraSwitchDone(isFrontFacing(cameraName));
                }
            }
        };
    }
}
