package com.google.android.gms.internal.vision;

import android.graphics.Bitmap;

import unnamed.RecognitionModel;

/**
 * Stand-in for Play services Vision's on-device text recognition model, under the build name
 * LivePreviewActivity creates (no registry serves it; the model is native). It reads a frame's
 * luminance as the ML text model stand-in (RecognitionModel) reads an image: only its pixel font.
 */
public final class zzal {
    public boolean isOperational() {
        return true;
    }

    public String[] recognize(byte[] nv21, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = nv21[i] & 0xFF;
            pixels[i] = 0xFF000000 | y << 16 | y << 8 | y;
        }
        return new RecognitionModel(null).recognize(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)).toArray(new String[0]);
    }
}
