package unnamed;

import android.util.Log;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.valrevia.enverify.nonIcao.NonIcaoActivity;

public final class NonIcaoCameraCallback implements ImageCapture.m_2 {

    public final NonIcaoActivity activity;

    public NonIcaoCameraCallback(NonIcaoActivity activity) {
        this.activity = activity;
    }

	/**
	 * On capture failure, logs the error with its stack trace and hides the loading layout.
	 * Nothing here retries the capture.
	 */
	public final void a(ImageCaptureException imageCaptureException) {
		Log.e("CameraFeature", "Photo capture failed: " + imageCaptureException.getMessage(), imageCaptureException);
        activity.loadingLayout.setVisibility(View.GONE);
	}
}
