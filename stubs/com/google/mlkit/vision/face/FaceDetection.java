package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection is served by no registry the build reaches; its
 * model runs in native code): the public names the SDK calls. The detector finds no faces. */
public final class FaceDetection {
    private FaceDetection() { }

    public static FaceDetector getClient() {
        return getClient(FaceDetectorOptions.DEFAULT);
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            private Task<List<Face>> none() {
                return Tasks.forResult(Collections.emptyList());
            }

            @Override
            public Task<List<Face>> process(InputImage image) {
                return none();
            }

            @Override
            public Task<List<Face>> process(Bitmap bitmap, int rotation) {
                return none();
            }

            @Override
            public Task<List<Face>> process(Image image, int rotation) {
                return none();
            }

            @Override
            public Task<List<Face>> process(Image image, int rotation, Matrix matrix) {
                return none();
            }

            @Override
            public Task<List<Face>> process(ByteBuffer buffer, int width, int height, int rotation, int format) {
                return none();
            }

            @Override
            public int getDetectorType() {
                return TYPE_FACE_DETECTION;
            }

            @Override
            public Feature[] getOptionalFeatures() {
                return new Feature[0];
            }

            @Override
            public void close() {
            }
        };
    }
}
