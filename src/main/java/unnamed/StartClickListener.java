package unnamed;

import android.view.View;

import com.torletor.idverify.camera.CameraFragment;

/**
 * Kind 0: the camera screen's start button; the session moves to the state the fragment waits
 * for (its nextState argument, IDVERIFY_READY on the first screen).
 */
public final class StartClickListener implements View.OnClickListener {
    public final CameraFragment fragment;
    public final int kind;

    public StartClickListener(CameraFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.session.setState(fragment.state);
    }
}
