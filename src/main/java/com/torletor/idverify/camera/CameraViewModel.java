package com.torletor.idverify.camera;

import android.app.Application;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.AndroidViewModel;

import unnamed.ContextUtils;
import unnamed.ListenerRunnable;
import unnamed.PendingResult;
import unnamed.ServiceQueue;

public final class CameraViewModel extends AndroidViewModel {

    public ServiceQueue<ProcessCameraProvider> cameraProvider;

    public CameraViewModel(Application application) {
        super(application);
    }

    /**
     * Lazily creates the queue and requests the provider only on the first call. Later calls
     * return the same queue, which lives as long as this view model.
     */
    public final ServiceQueue getCameraProvider() {
        if (this.cameraProvider == null) {
            this.cameraProvider = new ServiceQueue<>();
            PendingResult futureTask = ProcessCameraProvider.getInstance(this.getApplication());
            futureTask.addListener(
                    new ListenerRunnable(1, this, futureTask),
                    ContextUtils.getExecutor(this.getApplication())
            );
        }
        return this.cameraProvider;
    }
}
