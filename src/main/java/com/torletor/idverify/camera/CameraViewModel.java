/*
 * Holds the CameraX process camera provider in a view model. The first getCameraProvider call
 * creates a ServiceQueue, starts ProcessCameraProvider.getInstance and registers a
 * ListenerRunnable to run on the main executor when the future completes. Later calls return the
 * same queue, so the lookup starts only once per view model.
 */
package com.torletor.idverify.camera;

import android.app.Application;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;

import com.google.common.util.concurrent.ListenableFuture;

import unnamed.ListenerRunnable;
import unnamed.ServiceQueue;

public final class CameraViewModel extends AndroidViewModel {

    public ServiceQueue<ProcessCameraProvider> cameraProvider;

    public CameraViewModel(Application application) {
        super(application);
    }

    public final ServiceQueue getCameraProvider() {
        if (this.cameraProvider == null) {
            this.cameraProvider = new ServiceQueue<>();
            ListenableFuture<ProcessCameraProvider> futureTask = ProcessCameraProvider.getInstance(this.getApplication());
            futureTask.addListener(
                    new ListenerRunnable(1, this, futureTask),
                    ContextCompat.getMainExecutor(this.getApplication())
            );
        }
        return this.cameraProvider;
    }
}
