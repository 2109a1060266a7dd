package com.dratelix.odeabank.start;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * The device's MediaStore image loading (Robolectric's hands back a blank 100x100 bitmap for any URI): the image
 * that the content resolver opens, decoded.
 */
@Implements(MediaStore.Images.Media.class)
public class MediaStoreShadow {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
