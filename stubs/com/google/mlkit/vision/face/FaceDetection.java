package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.List;

/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection is served by no registry the build reaches; its
 * model runs in native code): the public names the SDK calls. The detector reads the image's luminance (a bitmap's
 * pixels, or the Y plane of a YUV buffer or camera image), turned upright by its rotation, and FaceFinder finds the
 * faces in it. */
public final class FaceDetection {
    private FaceDetection() { }

    public static FaceDetector getClient() {
        return getClient(FaceDetectorOptions.DEFAULT);
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            @Override
            public Task<List<Face>> process(InputImage image) {
                int w = image.getWidth(), h = image.getHeight();
                int[] lum = new int[w * h];
                if (image.getBitmapInternal() != null) {
                    int[] argb = new int[w * h];
                    image.getBitmapInternal().getPixels(argb, 0, w, 0, 0, w, h);
                    for (int i = 0; i < argb.length; i++) {
                        lum[i] = (Color.red(argb[i]) * 299 + Color.green(argb[i]) * 587 + Color.blue(argb[i]) * 114) / 1000;
                    }
                } else {
                    ByteBuffer y = image.getByteBuffer() != null ? image.getByteBuffer().duplicate() : image.getPlanes()[0].getBuffer().duplicate();
                    int stride = image.getByteBuffer() != null ? w : image.getPlanes()[0].getRowStride();
                    for (int i = 0; i < lum.length; i++) {
                        lum[i] = y.get((i / w) * stride + i % w) & 0xff;
                    }
                }
                int r = image.getRotationDegrees();
                for (; r > 0; r -= 90) {
                    lum = clockwise(lum, w, h);
                    int t = w;
                    w = h;
                    h = t;
                }
                return Tasks.forResult(FaceFinder.find(lum, w, h, options));
            }

            @Override
            public Task<List<Face>> process(Bitmap bitmap, int rotation) {
                return process(InputImage.fromBitmap(bitmap, rotation));
            }

            @Override
            public Task<List<Face>> process(Image image, int rotation) {
                return process(InputImage.fromMediaImage(image, rotation));
            }

            @Override
            public Task<List<Face>> process(Image image, int rotation, Matrix matrix) {
                return process(InputImage.fromMediaImage(image, rotation, matrix));
            }

            @Override
            public Task<List<Face>> process(ByteBuffer buffer, int width, int height, int rotation, int format) {
                return process(InputImage.fromByteBuffer(buffer, width, height, rotation, format));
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

    /** The w x h image turned a quarter clockwise (h x w). */
    private static int[] clockwise(int[] lum, int w, int h) {
        int[] out = new int[lum.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out[x * h + (h - 1 - y)] = lum[y * w + x];
            }
        }
        return out;
    }
}
