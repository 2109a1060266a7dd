package com.torletor.idverify.nfcreader;

import android.os.Handler;
import android.os.Looper;

import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.webrtc.WebRtcCallManager;

/**
 * The time limits of an NFC read: a read that does not end in time is an NFCTimeout. In a video
 * call whose camera was released for the read (disableCamera), the camera starts again first.
 */
public final class NfcTimeoutHelper {
    public final VSession session;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final boolean disableCamera;
    public final WebRtcCallManager callManager = WebRtcCallManager.instance;
    public final Runnable readTimeout;
    public final Runnable videoCallTimeout;

    public NfcTimeoutHelper(VSession session) {
        this.session = session;
        this.disableCamera = session.isCameraCloseNFC();
        this.readTimeout = () -> session.setErrorState(IDVerifyFailureCode.NFCTimeout);
        this.videoCallTimeout = () -> {
            if (disableCamera && callManager.capturer != null) {
                callManager.startCapture();
                session.setErrorState(IDVerifyFailureCode.NFCCameraEnabled);
            }
            session.setErrorState(IDVerifyFailureCode.NFCTimeout);
        };
    }

    /** The read ended: no limit fires any more. */
    public void cancel() {
        handler.removeCallbacks(readTimeout);
        handler.removeCallbacks(videoCallTimeout);
    }
}
