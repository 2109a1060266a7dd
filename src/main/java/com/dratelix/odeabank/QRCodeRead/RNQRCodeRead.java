/*
 * Reads a QR code from an image and returns its text to JavaScript through a React Native promise.
 * readerQR parses the string into a Uri and loads a Bitmap: a "content" Uri goes through the
 * content resolver, and anything else is treated as a file path. scanQRImage then copies the
 * pixels into a PixelLuminanceSource, wraps it in an ImageBinarizer and a BinaryImage, and passes
 * that to a BarcodeReader. The decoded text resolves the promise, and any exception along the way
 * rejects it with code "404".
 */
package com.dratelix.odeabank.QRCodeRead;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.IOException;
import java.io.InputStream;

import unnamed.BarcodeReader;
import unnamed.BarcodeResult;
import unnamed.BinaryImage;
import unnamed.ImageBinarizer;
import unnamed.PixelLuminanceSource;

public class RNQRCodeRead extends ReactContextBaseJavaModule {
    private static final String SCHEME_CONTENT = "content";

    private final ReactApplicationContext reactContext;

    public RNQRCodeRead(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }


    @Override
    public String getName() {
        return "RNQRCodeRead";
    }


    /**
     * The scheme is compared without regard to case, and a null scheme (a bare path) takes the
     * file branch. If the resolver returns no stream, the result is null. BitmapFactory also
     * returns null when options only ask for bounds or when the data cannot be decoded.
     */
    private Bitmap loadBitmap(Uri imageUri, BitmapFactory.Options options) throws IOException {
        Bitmap bitmap = null;
        String scheme = imageUri.getScheme();
        if (scheme != null && scheme.equalsIgnoreCase(SCHEME_CONTENT)) {
            InputStream s = reactContext.getContentResolver().openInputStream(imageUri);
            if (s != null) {
                bitmap = BitmapFactory.decodeStream(s, null, options);
                s.close();
            }
        } else {
            try {
                bitmap = BitmapFactory.decodeFile(imageUri.getPath(), options);
            } catch (Exception e) {
                e.printStackTrace();
                // Decoding errors from the file branch are rethrown as IOException, so callers
                // deal with one checked type.
                throw new IOException("Error decoding image file");
            }
        }
        return bitmap;
    }

    /**
     * Decodes in two passes with the same options object. The second pass resets inSampleSize to
     * 1, which means no downsampling, and clears inJustDecodeBounds so real pixels are returned.
     */
    private Bitmap loadBitmapFromFile(Uri imageUri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass only reads the image bounds
        options.inJustDecodeBounds = true;
        loadBitmap(imageUri, options);
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        return loadBitmap(imageUri, options);
    }
    @ReactMethod
    public void readerQR(String name, Promise promise) throws IOException {
        try {
            Bitmap bitmap = getBitmapFromSource(name);
            BarcodeResult qrCodeResult = scanQRImage(bitmap);
            promise.resolve(qrCodeResult.text);
        } catch (Exception e) {
            promise.reject("404", "QRCode Not Found" + e);
            e.printStackTrace();

        }
    }

    /**
     * Copies the bitmap into one ARGB int per pixel in row order, using the width as the row
     * stride; for example, 640x480 gives 307,200 ints. A decode exception is logged and then
     * rethrown, so readerQR still rejects.
     */
    public static BarcodeResult scanQRImage(Bitmap bitmap) throws Exception {
        int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        PixelLuminanceSource source = new PixelLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);
        BinaryImage bBitmap = new BinaryImage(new ImageBinarizer(source));
        BarcodeReader reader = new BarcodeReader();
        try {
            reader.setHints(null);
            return reader.decode(bBitmap);
        } catch (Exception e) {
            Log.e("RNQRCodeRead", "Decode Failed:", e);
            throw e;
        }
    }

    public Bitmap getBitmapFromSource(String sourceUrlAsString) throws IOException {
        Uri loadImageUri = Uri.parse(sourceUrlAsString);
        return loadBitmapFromFile(loadImageUri);
    }
}
