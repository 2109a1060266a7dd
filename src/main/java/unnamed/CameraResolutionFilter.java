package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.Identifier;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the one camera with the largest YUV output (by area); on a tie the first of them. A
 * camera that reports no YUV sizes counts as size 0.
 */
public final class CameraResolutionFilter implements ProcessorChain {

    @Override
    public Identifier getStore() {
        return STORE;
    }

    @Override
    public List<CameraInfo> process(List<CameraInfo> cameras) {
        CameraInfo best = null;
        long bestArea = -1;
        for (CameraInfo camera : cameras) {
            long area = 0;
            StreamConfigurationMap map = Camera2CameraInfo.from(camera)
                    .getCameraCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizes = map == null ? null : map.getOutputSizes(ImageFormat.YUV_420_888);
            if (sizes != null) {
                for (Size size : sizes) {
                    area = Math.max(area, (long) size.getWidth() * size.getHeight());
                }
            }
            if (area > bestArea) {
                best = camera;
                bestArea = area;
            }
        }
        return best == null ? cameras : Collections.singletonList(best);
    }
}
