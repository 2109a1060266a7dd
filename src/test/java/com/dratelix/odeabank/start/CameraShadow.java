package com.dratelix.odeabank.start;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

/** Robolectric's camera, which also refuses parameters it does not offer and tells the start the camera whose preview runs, so that it can hand it frames. */
@Implements(Camera.class)
public class CameraShadow extends ShadowCamera {
    static Camera previewing;
    @RealObject
    private Camera camera;

    /** As a device does, refuses a preview size or frame-rate range that the camera does not offer. */
    @Implementation
    @Override
    protected void setParameters(Camera.Parameters parameters) {
        int[] range = new int[2];
        parameters.getPreviewFpsRange(range);
        if (!parameters.getSupportedPreviewSizes().contains(parameters.getPreviewSize())
                || parameters.getSupportedPreviewFpsRange().stream().noneMatch(r -> Arrays.equals(r, range))) {
            throw new RuntimeException("setParameters failed");
        }
        super.setParameters(parameters);
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        previewing = camera;
    }

    @Implementation
    @Override
    protected void stopPreview() {
        super.stopPreview();
        if (previewing == camera) {
            previewing = null;
        }
    }
}
