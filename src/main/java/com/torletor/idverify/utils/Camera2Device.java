/*
 * Queries the system CameraManager to inspect the device's cameras and choose camera IDs. One
 * method derives per-camera values: whether the lens faces the front, whether it has flash,
 * continuous-video autofocus, field of view per focal length, and the largest YUV output size in
 * bytes. Another checks whether a camera's largest output is at least 1280x720. The selectors
 * return a back camera, preferring one with flash, or a front camera, or null if none exists.
 * Every method reads characteristics again on each call and stores nothing beyond the manager.
 */
package com.torletor.idverify.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.util.SizeF;

import java.util.Objects;

public class Camera2Device {
    public final String TAG = "Camera2Device";
    public final CameraManager cameraManager;
    /**
     * The values match the platform's LENS_FACING_FRONT (0) and LENS_FACING_BACK (1). They are
     * compared with Objects.equals, so a null facing simply fails to match.
     */
    public final static Integer FACING_FRONT = 0;
    public final static Integer FACING_BACK = 1;

    public Camera2Device(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void getCameraCharacteristics() throws CameraAccessException {
        float cx, cy, horizontalViewAngle, verticalViewAngle;
        for (final String cameraId : this.cameraManager.getCameraIdList()) {
            final CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics(cameraId);
            // The Integer result is unboxed here, so a camera that does not report a hardware
            // level throws NullPointerException.
            final int hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            if (hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                    && hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED
                    && hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
                    && hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3) {
                String hardwareLevelDescription = "UNKNOWN" + " (" + hardwareLevel + ")";
            }
            final Integer cameraFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
            final boolean isFrontFacing = Objects.equals(cameraFacing, FACING_FRONT);
            final boolean isFlashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            final int[] afAvailableModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            boolean isContinuousAiSupported = false;
            // A list whose only mode is OFF means the lens has no autofocus, so the scan is
            // skipped.
            if (afAvailableModes != null && afAvailableModes.length != 0 && !(afAvailableModes.length == 1 && afAvailableModes[0] == CameraCharacteristics.CONTROL_AF_MODE_OFF)) {
                for (final int mode : afAvailableModes) {
                    if (mode == CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
                        isContinuousAiSupported = true;
                        break;
                    }
                }
            }
            final SizeF physicalSensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
            final float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
            // Half the sensor size and the focal length are both in millimetres, so their ratio
            // gives the angle without converting units.
            cx = physicalSensorSize.getWidth() * 0.5f;
            cy = physicalSensorSize.getHeight() * 0.5f;
            // field of view per focal length, in degrees
            for (int i = 0; i < focalLengths.length; i++) {
                float f = focalLengths[i];
                // The field of view is 2·atan(half sensor / focal length). For example, a 6.4 mm
                // wide sensor with f = 4.0 gives 2·atan(0.8) ≈ 1.349 rad ≈ 77.3°.
                double fovRad = Math.atan(cx / f) * 2;
                horizontalViewAngle = (float) Math.toDegrees(fovRad);
                fovRad = Math.atan(cy / f) * 2;
                verticalViewAngle = (float) Math.toDegrees(fovRad);
            }
            final StreamConfigurationMap streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (streamConfigurationMap != null) {
                final int imageFormat = ImageFormat.YUV_420_888;
                // NV21 uses 12 bits per pixel, so a 1920x1080 size comes to 1920·1080·12/8 =
                // 3,110,400 bytes.
                final int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
                final Size[] sizes = streamConfigurationMap.getOutputSizes(imageFormat);
                int largestOutputSize = 0;
                if (sizes != null) {
                    for (final Size size : sizes) {
                        final int width = size.getWidth();
                        final int height = size.getHeight();
                        final int availableSize = width * height * bitsPerPixel / 8;
                        if (availableSize > largestOutputSize) {
                            largestOutputSize = availableSize;
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the single output size with the most bytes and requires both its width ≥ 1280 and its
     * height ≥ 720. With sizes 640x480 and 1920x1080, it picks 1920x1080 and returns true. On
     * ties, the strict > keeps the first size. A null configuration map or size array throws
     * NullPointerException.
     */
    public boolean isResolutionSupportedByCamera(String cameraId) throws CameraAccessException {
        CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics(cameraId);
        StreamConfigurationMap streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        int largestOutputSize = 0, maxWidth = 0, maxHeight = 0, adjustedRequiredHeight = 720;
        int imageFormat = ImageFormat.YUV_420_888;
        int adjustedRequiredWidth = 1280;
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        Size[] sizes = streamConfigurationMap.getOutputSizes(imageFormat);

        for (final Size size : sizes) {
            final int width = size.getWidth();
            final int height = size.getHeight();
            final int availableSize = width * height * bitsPerPixel / 8;
            if (availableSize > largestOutputSize) {
                largestOutputSize = availableSize;
                maxWidth = width;
                maxHeight = height;
            }
        }
        return maxWidth >= adjustedRequiredWidth && maxHeight >= adjustedRequiredHeight;
    }

    /**
     * The first pass keeps the last back camera that has flash, because the loop never breaks.
     * Only if none qualifies does the second pass take the last back camera of any kind. The
     * result is null when the device has no back camera.
     */
    public String selectBackCamera() throws CameraAccessException {
        String cameramain = null;
        for (final String cameraId : this.cameraManager.getCameraIdList()) {
            final CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics(cameraId);
            // The Boolean is unboxed, so a camera that does not report flash availability throws
            // NullPointerException.
            final boolean isFlashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            if (Objects.equals(characteristics.get(CameraCharacteristics.LENS_FACING), FACING_BACK)) {
                if (isFlashAvailable) {
                    cameramain = cameraId;
                }
            }
        }
        if (cameramain == null) {
            for (final String cameraId : this.cameraManager.getCameraIdList()) {
                final CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics(cameraId);
                if (Objects.equals(characteristics.get(CameraCharacteristics.LENS_FACING), FACING_BACK)) {
                    cameramain = cameraId;
                }
            }
        }
        return cameramain;
    }

    /**
     * Returns the last front-facing ID in list order, or null if there is none.
     */
    public String selectFrontCamera() throws CameraAccessException {
        String cameraSelfie = null;
        for (final String cameraId : this.cameraManager.getCameraIdList()) {
            final CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics(cameraId);
            if (Objects.equals(characteristics.get(CameraCharacteristics.LENS_FACING), FACING_FRONT)) {
                cameraSelfie = cameraId;
            }
        }
        return cameraSelfie;
    }
}
