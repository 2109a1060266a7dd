package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.MeteringPoint;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.torletor.idverify.camera.CameraFragment;
import com.torletor.idverify.camera.CameraInitCallback;

/**
 * Tap to focus on the camera preview: where the finger lifts, the bound camera focuses and meters,
 * and CameraInitCallback receives the outcome. Without a bound camera the touch is not used.
 */
public final class PreviewTouchListener implements View.OnTouchListener {
    public final CameraFragment fragment;

    public PreviewTouchListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (fragment.camera == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MeteringPoint point = fragment.previewView.getMeteringPointFactory().createPoint(event.getX(), event.getY());
            FocusMeteringAction action = new FocusMeteringAction.Builder(point).build();
            ListenableFuture<FocusMeteringResult> result =
                    fragment.camera.getCameraControl().startFocusAndMetering(action);
            Futures.addCallback(result, new CameraInitCallback(), ContextCompat.getMainExecutor(view.getContext()));
            view.performClick();
        }
        return true;
    }
}
