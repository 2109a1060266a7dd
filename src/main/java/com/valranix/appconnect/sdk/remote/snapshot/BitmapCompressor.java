package com.valranix.appconnect.sdk.remote.snapshot;

import android.graphics.Bitmap;

import java.io.OutputStream;

/** Writes a bitmap to a stream in some image format. */
interface BitmapCompressor {
    void compress(Bitmap bitmap, OutputStream outputStream);
}
