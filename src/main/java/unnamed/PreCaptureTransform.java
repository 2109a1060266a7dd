/*
 * Runs as an asynchronous step that receives a camera capture result before an ImageCapture still
 * capture, and decides which pre-capture camera-control calls to start. It first stores the result
 * in the shared capture-state object. It may then start a control call and attach a listener when
 * auto-focus is INACTIVE in ON_MANUAL_AUTO mode. Finally, depending on the flash mode, it returns
 * either a flash-related control call's result or ev1.d(null). Flags b and c on the state record
 * which of those branches ran.
 */
package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CameraCaptureMetaData$AeState;
import androidx.camera.core.impl.CameraCaptureMetaData$AfMode;
import androidx.camera.core.impl.CameraCaptureMetaData$AfState;

public final class PreCaptureTransform implements ImageCaptureCallback
{
    public final ImageCapture imageCapture;
    public final ImageCapture.o captureState;
    
    public PreCaptureTransform(final ImageCapture imageCapture, final ImageCapture.o captureState) {
        this.imageCapture = imageCapture;
        this.captureState = captureState;
    }
    
    @Override
    public final oy2 apply(final Object o) {
        final androidx.camera.core.impl.c_2 captureResult = (androidx.camera.core.impl.c_2)o;
        final ImageCapture imageCapture = this.imageCapture;
        imageCapture.getClass();
        final ImageCapture.o captureState = this.captureState;
        // The result is stored before any check, so the AF-state and AE-state tests below both
        // read this same result through captureState.a.
        captureState.a = captureResult;
        // Runs only when flag p is set and auto-focus is INACTIVE in ON_MANUAL_AUTO mode. The
        // listener runs on the executor supplied by CommonUtils.
        if (imageCapture.p && captureResult.g() == CameraCaptureMetaData$AfMode.ON_MANUAL_AUTO && captureState.a.e() == CameraCaptureMetaData$AfState.INACTIVE) {
            AppLogger.a("ImageCapture");
            captureState.b = true;
            imageCapture.b().d().addListener(new q92(), CommonUtils.getExecutor());
        }
        // Decide from the flash mode whether the flash has to be triggered before capture.
        final int flashMode = imageCapture.B();
        int triggerFlash;
        // Mode 0 triggers only when auto-exposure reports FLASH_REQUIRED; mode 1 always triggers;
        // mode 2 never does.
        if (flashMode != 0) {
            if (flashMode != 1) {
                if (flashMode != 2) {
                    // Any flash mode other than 0, 1 or 2 throws an AssertionError that carries
                    // the mode value.
                    throw new AssertionError(imageCapture.B());
                }
                triggerFlash = 0;
            }
            else {
                triggerFlash = 1;
            }
        }
        else if (captureState.a.h() != CameraCaptureMetaData$AeState.FLASH_REQUIRED) {
            triggerFlash = 0;
        }
        else {
            triggerFlash = 1;
        }
        oy2 result;
        if (triggerFlash != 0) {
            AppLogger.a("ImageCapture");
            // Flag c records that the flash branch was taken, and field r of ImageCapture is
            // passed to the control call.
            captureState.c = true;
            result = imageCapture.b().c(imageCapture.r);
        }
        else {
            result = ev1.d(null);
        }
        return result;
    }
}
