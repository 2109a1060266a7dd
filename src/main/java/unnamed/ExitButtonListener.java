package unnamed;

import android.view.View;

import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.webrtc.RTCFragment;

/** The exit button: the SDK's screens close. */
public final class ExitButtonListener implements View.OnClickListener {
    public final RTCFragment fragment;

    public ExitButtonListener(RTCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IDVerifyAPI.getInstance().exit();
    }
}
