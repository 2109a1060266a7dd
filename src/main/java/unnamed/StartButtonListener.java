package unnamed;

import android.view.View;

import com.torletor.idverify.webrtc.RTCFragment;

/** The call screen's start button: the step the fragment was opened for begins (its next state). */
public final class StartButtonListener implements View.OnClickListener {
    public final RTCFragment fragment;

    public StartButtonListener(RTCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startButton.setVisibility(View.GONE);
        if (fragment.nextState != null) {
            fragment.session.setState(fragment.nextState);
        }
    }
}
