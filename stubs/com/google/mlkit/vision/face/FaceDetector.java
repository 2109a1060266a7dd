package com.google.mlkit.vision.face;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;

import java.util.List;

/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection is served by no registry the build reaches; its
 * model runs in native code): the public names the SDK calls; FaceFinder finds the faces. */
public interface FaceDetector extends Detector<List<Face>>, OptionalModuleApi {
    Task<List<Face>> process(InputImage image);

    void close();
}
