package unnamed;

import android.view.View;

import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.webrtc.RTCFragment;

/** The hang-up button: the customer ends the call. */
public final class HangupButtonListener implements View.OnClickListener {
    public final RTCFragment fragment;

    public HangupButtonListener(RTCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.session.setState(IDVerifyState.HANGUP_LOCAL);
        fragment.controller.hangUp();
    }
}
