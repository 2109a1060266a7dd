package unnamed;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Observer;

import com.torletor.idverify.camera.CameraFragment;

/**
 * Receives the camera provider of the camera view model: the fragment keeps it and binds its use
 * cases (the preview, then the analysis).
 */
public final class CameraProviderObserver implements Observer<ProcessCameraProvider> {
    public final CameraFragment fragment;

    public CameraProviderObserver(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ProcessCameraProvider provider) {
        fragment.cameraProvider = provider;
        fragment.bindPreview();
    }
}
