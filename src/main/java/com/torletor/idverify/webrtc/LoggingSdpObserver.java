/*
 * Default SdpObserver for creating and setting descriptions. Subclasses can override only
 * onCreateSuccess, because the failure and set-success callbacks are final and empty, so failed
 * offers or descriptions are not reported through this type.
 */
package com.torletor.idverify.webrtc;

import java.util.Objects;

import svt.webrtc.SdpObserver;
import svt.webrtc.SessionDescription;

import unnamed.MessageDigestUtil;

public class LoggingSdpObserver implements SdpObserver {
    public String tag = "c";

    public LoggingSdpObserver(String s) {
        tag = MessageDigestUtil.concat("c ", s);
    }

    @Override
    public final void onCreateFailure(String s) {
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Objects.toString(sessionDescription);
    }

    @Override
    public final void onSetFailure(String s) {
    }

    @Override
    public final void onSetSuccess() {
    }
}
