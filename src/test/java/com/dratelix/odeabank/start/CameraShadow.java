package com.dratelix.odeabank.start;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** Robolectric's camera, which also tells the start the camera whose preview runs, so that it can hand it frames. */
@Implements(Camera.class)
public class CameraShadow extends ShadowCamera {
    static Camera previewing;
    @RealObject
    private Camera camera;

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
