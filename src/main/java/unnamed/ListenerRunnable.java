package unnamed;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.torletor.idverify.camera.CameraViewModel;

import java.util.concurrent.ExecutionException;

/**
 * Kind 1: the camera provider of CameraViewModel is ready; it is handed to the view model's
 * observers. A failed request leaves the value unset.
 */
public final class ListenerRunnable implements Runnable {
    public final int kind;
    public final CameraViewModel viewModel;
    public final ListenableFuture<ProcessCameraProvider> future;

    public ListenerRunnable(int kind, CameraViewModel viewModel, ListenableFuture<ProcessCameraProvider> future) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            viewModel.cameraProvider.setValue(future.get());
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
