package unnamed;

import android.view.View;

import com.torletor.idverify.camera.CameraFragment;

/** The camera screen's exit button: the verification is restarted. */
public final class ExitClickListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public ExitClickListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.restartVerification();
    }
}
