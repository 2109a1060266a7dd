/*
 * Accepts torch callbacks from the camera capturer and ignores them, so success, error and
 * unsupported results change no state.
 */
package com.torletor.idverify.webrtc;

import svt.webrtc.CameraVideoCapturer;

public final class TorchStateListener implements CameraVideoCapturer.TorchHandler {
    @Override
    public final void onTorchError(String str) {
    }

    @Override
    public final void onTorchSuccess() {
    }

    @Override
    public final void onTorchUnsupported() {
    }
}
