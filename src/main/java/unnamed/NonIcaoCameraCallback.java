/*
 * Receives CameraX image-capture results for a NonIcaoActivity. On failure it logs the error and
 * hides the activity's loading layout; on success it hides that layout and opens the photo preview
 * screen with the saved file path and the activity's current photo phase.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.valrevia.enverify.nonIcao.NonIcaoActivity;
import com.valrevia.enverify.nonIcao.NonIcaoPhotoPreviewActivity;

public final class NonIcaoCameraCallback implements ImageCapture.OnImageSavedCallback {

    public final NonIcaoActivity activity;

    public NonIcaoCameraCallback(NonIcaoActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onError(ImageCaptureException imageCaptureException) {
		Log.e("CameraFeature", "Photo capture failed: " + imageCaptureException.getMessage(), imageCaptureException);
        activity.loadingLayout.setVisibility(View.GONE);
	}

    /** A saved photo is shown for the side being asked for, to be used or taken again. */
    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults results) {
        // Hiding goes through runOnUiThread, so the view is changed on the UI thread whichever
        // thread calls this, and the preview is started without waiting for it.
        activity.runOnUiThread(() -> activity.loadingLayout.setVisibility(View.GONE));
        Intent intent = new Intent(activity, NonIcaoPhotoPreviewActivity.class);
        intent.putExtra("EXT1", results.getSavedUri().getPath());
        intent.putExtra("EXT2", activity.photoInfo.getCurrentPhase());
        activity.startActivity(intent);
    }
}
