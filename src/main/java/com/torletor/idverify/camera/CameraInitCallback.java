package com.torletor.idverify.camera;

import unnamed.CameraInitResult;
import unnamed.FutureResultCallback;

public final class CameraInitCallback implements FutureResultCallback {

    @Override
    public final void onSuccess(Object o) {
        // The cast fails for any other result type.
        CameraInitResult result = (CameraInitResult) o;
        String tag = CameraFragment.TAG;
    }

    @Override
    public final void onFailure(Throwable t) {
        // The failure is rethrown unchecked rather than handled here.
        throw new RuntimeException(t);
    }
}
