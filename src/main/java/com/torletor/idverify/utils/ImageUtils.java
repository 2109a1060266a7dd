package com.torletor.idverify.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import com.torletor.idverify.FrameInfo;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Builds NV21 byte arrays from camera YUV_420_888 frames and turns them into rotated bitmaps.
 */
public final class ImageUtils {

    // Copy the packed YUV plane into the final YUV byte array.
    // Note: the array must be large enough to take the input, pixel stride needs to be set properly.
    public static void copyPlane(Image.Plane plane, int width, int height,
                                 byte[] nv21Buffer, int offset, int pixelStride) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        int bufferSize = buffer.limit();

        // Sometimes, the stride is still larger than the width * height, although the image has
        // been cropped, stretched or downsized, etc, we still need to rely on the stride instead
        // of the size of the image, otherwise we will have wrong bytes for the first several rows.
        int rowStride = (bufferSize + plane.getRowStride() - 1) / plane.getRowStride();
        // Here rowStride is the number of rows in the buffer, ceil(limit / plane row stride).
        // Example: a U plane of 153599 bytes with row stride 640 gives 240 rows.
        if (rowStride == 0) return;
        int rowMove = height / rowStride;
        // Continuing that example with height 480, rowMove is 2 and 640 / 2 = 320 samples are
        // copied per row.
        int pixelMove = width / rowMove;

        // We could have cropping or downsizing when loading image to bitmap, we use the stride
        // to compute the pixel move.
        int rowOffset = 0;
        for (int row = 0; row < rowStride; row++) {
            int colOffset = rowOffset;
            for (int col = 0; col < pixelMove; col++) {
                nv21Buffer[offset] = buffer.get(colOffset);
                offset += pixelStride;
                colOffset += plane.getPixelStride();
            }
            rowOffset += plane.getRowStride();
        }
    }

    public static Bitmap imageProxyToBitmap(ImageProxy imageProxy) {
        FrameInfo frameInfo = new FrameInfo(imageProxy.getWidth(), imageProxy.getHeight(), imageProxy.getImageInfo().getRotationDegrees());

        Image image = imageProxy.getImage();
        Objects.requireNonNull(image);

        Image.Plane[] planes = image.getPlanes();
        // NV21 needs width*height luma bytes plus half that again for chroma. A 640x480 frame
        // gives 307200 + 153600 = 460800 bytes.
        byte[] nv21Buffer = new byte[(imageProxy.getWidth() * imageProxy.getHeight()) / 4 * 2 + imageProxy.getWidth() * imageProxy.getHeight()];

        // This checks whether U and V share one interleaved VU buffer: V shifted by one byte must
        // equal U without its last byte. Positions and limits are restored right after the check.
        ByteBuffer q = planes[1].getBuffer();
        ByteBuffer s = planes[2].getBuffer();
        int o = s.position();
        int n = q.limit();
        s.position(o+1);
        q.limit(n-1);
        boolean isSamePlane = s.remaining() == ((imageProxy.getWidth() * imageProxy.getHeight()) * 2 / 4)-2 && s.compareTo(q) == 0;
        s.position(o);
        q.limit(n);
        // Fast path: V's first byte followed by the U plane already forms NV21's VU sequence. The
        // luma copy assumes Y rows carry no padding.
        if (isSamePlane){
            planes[0].getBuffer().get(nv21Buffer,0,(imageProxy.getWidth() * imageProxy.getHeight()));
            q = planes[1].getBuffer();
            s = planes[2].getBuffer();
            s.get(nv21Buffer,(imageProxy.getWidth() * imageProxy.getHeight()),1);
            q.get(nv21Buffer,(imageProxy.getWidth() * imageProxy.getHeight())+ 1,((imageProxy.getWidth() * imageProxy.getHeight()) * 2 / 4)-1);
        }else{
            // Order of U/V channel guaranteed, read by offset
            copyPlane(planes[0], imageProxy.getWidth(), imageProxy.getHeight(), nv21Buffer, 0, 1);
            // U goes to the odd chroma offsets and V (below) to the even ones, which gives NV21's
            // V-first order.
            copyPlane(planes[1], imageProxy.getWidth(), imageProxy.getHeight(), nv21Buffer, imageProxy.getWidth() * imageProxy.getHeight()+1, 2);
            copyPlane(planes[2], imageProxy.getWidth(), imageProxy.getHeight(), nv21Buffer, imageProxy.getWidth() * imageProxy.getHeight(), 2);
        }

        return yuvToBitmap(ByteBuffer.wrap(nv21Buffer), frameInfo);
    }

    /**
     * The conversion goes through a quality-80 JPEG. The buffer must hold width*height*3/2 NV21
     * bytes. On any failure the method returns null.
     */
    public static Bitmap yuvToBitmap(ByteBuffer yuvBytes, FrameInfo frameInfo) {
        yuvBytes.rewind();

        int lim = yuvBytes.limit();
        byte [] arr = new byte[lim];
        yuvBytes.get(arr,0,lim);
        try {

            YuvImage yuvImage =  new YuvImage(arr,  ImageFormat.NV21, frameInfo.width, frameInfo.height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, frameInfo.width, frameInfo.height), 80, out);
            Bitmap bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
            out.close();

            // Rotate the Bitmap
            int rotationAngle = frameInfo.rotation;
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationAngle);
            matrix.postScale(1.0f, 1.0f);

            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);

            // createBitmap can return the same object when rotation is 0, so the source is
            // recycled only when a new bitmap was made.
            if (rotatedBitmap != bitmap) {
                bitmap.recycle();
            }

            return rotatedBitmap;
        } catch (Exception e) {
            Log.e("VisionProcessorBase", "Error: " + e.getMessage());
        }
        return null;
    }
}
