package unnamed;

import android.view.View;

import com.torletor.idverify.webrtc.RTCFragment;

/** The camera button: the call switches between the front and back cameras. */
public final class RotateButtonListener implements View.OnClickListener {
    public final RTCFragment fragment;

    public RotateButtonListener(RTCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.controller.switchCamera();
    }
}
