package com.google.android.gms.internal.vision;

/**
 * Stand-in for Play services Vision's on-device text recognition model, under the build name
 * LivePreviewActivity creates (no registry serves it; the model is native). It reads no text: each
 * frame gives no blocks.
 */
public final class zzal {
    public boolean isOperational() {
        return true;
    }

    public String[] recognize(byte[] nv21, int width, int height) {
        return new String[0];
    }
}
