package unnamed;

import android.view.View;

import com.torletor.idverify.webrtc.WebRtcCallManager;

import svt.webrtc.MediaStream;

/** WebRtcCallManager.onRemoteStream on the UI thread: the agent's tracks are kept and the video drawn in the remote view. */
public final class RemoteStreamRunnable implements Runnable {
    public final int kind;
    public final WebRtcCallManager manager;
    public final MediaStream stream;

    public RemoteStreamRunnable(int kind, WebRtcCallManager manager, MediaStream stream) {
        this.kind = kind;
        this.manager = manager;
        this.stream = stream;
    }

    @Override
    public void run() {
        if (!stream.audioTracks.isEmpty()) {
            manager.remoteAudioTrack = stream.audioTracks.get(0);
        }
        if (!stream.videoTracks.isEmpty()) {
            manager.remoteVideoTrack = stream.videoTracks.get(0);
            manager.remoteVideoTrack.addSink(manager.remoteView);
            manager.remoteView.setVisibility(View.VISIBLE);
        }
    }
}
