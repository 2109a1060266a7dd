package com.dratelix.odeabank.start;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * A YUV image (the platform's JPEG encoder is native; Robolectric's writes no picture): compressToJpeg encodes the
 * NV21 pixels of the rectangle as a JPEG, which BitmapFactory then decodes as the platform does.
 */
@Implements(YuvImage.class)
public class YuvImageShadow {
    @RealObject
    private YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        if (image.getYuvFormat() != ImageFormat.NV21) {
            return false;
        }
        byte[] data = image.getYuvData();
        int width = image.getWidth(), height = image.getHeight();
        BufferedImage rgb = new BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = rectangle.top; y < rectangle.bottom; y++) {
            for (int x = rectangle.left; x < rectangle.right; x++) {
                int luma = (data[y * width + x] & 0xFF) - 16;
                int chroma = width * height + y / 2 * width + x / 2 * 2;
                int v = (data[chroma] & 0xFF) - 128, u = (data[chroma + 1] & 0xFF) - 128;
                int r = clamp((298 * luma + 409 * v + 128) >> 8);
                int g = clamp((298 * luma - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * luma + 516 * u + 128) >> 8);
                rgb.setRGB(x - rectangle.left, y - rectangle.top, r << 16 | g << 8 | b);
            }
        }
        try {
            return ImageIO.write(rgb, "jpeg", stream);
        } catch (IOException e) {
            return false;
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
