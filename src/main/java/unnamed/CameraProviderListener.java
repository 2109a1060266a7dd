package unnamed;

import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.valrevia.enverify.nonIcao.NonIcaoActivity;

/**
 * Once the camera provider is ready, binds the back camera's preview (into the activity's preview
 * view) and a photo capture to the activity's lifecycle; the capture is kept in imageCapture.
 */
public final class CameraProviderListener implements Runnable {
    public final int kind;
    public final NonIcaoActivity activity;
    public final ListenableFuture<ProcessCameraProvider> future;

    public CameraProviderListener(int kind, NonIcaoActivity activity, ListenableFuture<ProcessCameraProvider> future) {
        this.kind = kind;
        this.activity = activity;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            ProcessCameraProvider provider = future.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(activity.previewView.getSurfaceProvider());
            activity.imageCapture = new ImageCapture.Builder().build();
            provider.unbindAll();
            provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, activity.imageCapture);
        } catch (Exception e) {
            Log.e("CameraFeature", "Camera binding failed", e);
        }
    }
}
