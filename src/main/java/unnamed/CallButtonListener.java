package unnamed;

import android.view.View;

import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.webrtc.RTCFragment;

/** The call button: the customer waits for an agent while the call is set up. */
public final class CallButtonListener implements View.OnClickListener {
    public final RTCFragment fragment;

    public CallButtonListener(RTCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setButtonsVisible(false, false, true, false, false, false);
        fragment.session.setState(IDVerifyState.CALL_WAIT);
        IDVerifyAPI.getInstance().startCall();
    }
}
