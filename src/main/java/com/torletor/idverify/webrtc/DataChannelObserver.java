/*
 * Implements the WebRTC data channel callbacks; buffered-amount changes, state changes and
 * incoming messages change no state here.
 */
package com.torletor.idverify.webrtc;

import svt.webrtc.DataChannel;

public final class DataChannelObserver implements DataChannel.Observer {
    @Override
    public final void onBufferedAmountChange(long previousAmount) {
    }

    @Override
    public final void onMessage(DataChannel.Buffer buffer) {
        buffer.data.asCharBuffer().toString();
    }

    @Override
    public final void onStateChange() {
    }
}
