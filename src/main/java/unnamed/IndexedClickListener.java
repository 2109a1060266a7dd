package unnamed;

import android.view.View;

import com.torletor.idverify.webrtc.RTCFragment;

/** Kind 1, the call screen's swap button: the agent's and the customer's video trade the full screen. */
public final class IndexedClickListener implements View.OnClickListener {
    public final RTCFragment fragment;
    public final int kind;

    public IndexedClickListener(RTCFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            fragment.session.setAgentFullScreen(!fragment.session.isAgentFullScreen());
            fragment.controller.setupViews();
        }
    }
}
