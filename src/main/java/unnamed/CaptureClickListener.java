package unnamed;

import android.os.SystemClock;
import android.view.View;

import androidx.camera.core.ImageCapture;

import com.valrevia.enverify.nonIcao.NonIcaoActivity;

import java.io.File;

/**
 * Takes the photo of the side being asked for into the cache directory (one file per side); a click
 * within a second of the last one, or before the camera is bound, is ignored.
 */
public final class CaptureClickListener implements View.OnClickListener {
    public final NonIcaoActivity activity;

    public CaptureClickListener(NonIcaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - activity.lastClickTime < 1000 || activity.imageCapture == null) {
            return;
        }
        activity.lastClickTime = now;
        activity.loadingLayout.setVisibility(View.VISIBLE);
        String side = NonIcaoActivity.frontPhoto == null ? "front" : "back";
        File file = new File(activity.getCacheDir(), "non_icao_" + side + ".jpg");
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file).build();
        activity.imageCapture.takePicture(options, activity.cameraExecutor, new NonIcaoCameraCallback(activity));
    }
}
