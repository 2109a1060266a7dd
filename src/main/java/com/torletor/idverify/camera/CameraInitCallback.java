/*
 * Callback for a focus-and-metering future: a successful result is cast to FocusMeteringResult and
 * otherwise ignored, and a failure is rethrown wrapped in a RuntimeException.
 */
package com.torletor.idverify.camera;

import androidx.camera.core.FocusMeteringResult;

import com.google.common.util.concurrent.FutureCallback;

public final class CameraInitCallback implements FutureCallback {

    @Override
    public final void onSuccess(Object o) {
        FocusMeteringResult result = (FocusMeteringResult) o;
        String tag = CameraFragment.TAG;
    }

    @Override
    public final void onFailure(Throwable t) {
        throw new RuntimeException(t);
    }
}
