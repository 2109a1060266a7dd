package com.valranix.appconnect.sdk.remote.snapshot;

import android.graphics.Bitmap;

import java.io.File;

/** Stores a bitmap in a file; true when it was stored. */
interface BitmapFileWriter {
    boolean write(File file, Bitmap bitmap);
}
